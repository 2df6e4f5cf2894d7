package androidx.cardview;

public final class R {
    private R() {}

    public static final class styleable {
        /**
         * Attributes that can be used with a CardView.
         *
         * <p>Includes the following attributes:</p>
         *
         * <table>
         *   <colgroup align="left" />
         *   <colgroup align="left" />
         *   <tr><th>Attribute</th><th>Description</th></tr>
         *   <tr><td><code>{@link #CardView_android_minWidth androidx.cardview:android_minWidth}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_android_minHeight androidx.cardview:android_minHeight}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_cardBackgroundColor androidx.cardview:cardBackgroundColor}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_cardCornerRadius androidx.cardview:cardCornerRadius}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_cardElevation androidx.cardview:cardElevation}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_cardMaxElevation androidx.cardview:cardMaxElevation}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_cardPreventCornerOverlap androidx.cardview:cardPreventCornerOverlap}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_cardUseCompatPadding androidx.cardview:cardUseCompatPadding}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_contentPadding androidx.cardview:contentPadding}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_contentPaddingBottom androidx.cardview:contentPaddingBottom}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_contentPaddingLeft androidx.cardview:contentPaddingLeft}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_contentPaddingRight androidx.cardview:contentPaddingRight}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_contentPaddingTop androidx.cardview:contentPaddingTop}</code></td><td></td></tr>
         *   </table>
         *
         * @see #CardView_android_minWidth
         * @see #CardView_android_minHeight
         * @see #CardView_cardBackgroundColor
         * @see #CardView_cardCornerRadius
         * @see #CardView_cardElevation
         * @see #CardView_cardMaxElevation
         * @see #CardView_cardPreventCornerOverlap
         * @see #CardView_cardUseCompatPadding
         * @see #CardView_contentPadding
         * @see #CardView_contentPaddingBottom
         * @see #CardView_contentPaddingLeft
         * @see #CardView_contentPaddingRight
         * @see #CardView_contentPaddingTop
         */
        public static final int[] CardView = {
                0x0101013f, 0x01010140, 0x7f040096, 0x7f040097, 0x7f040098, 0x7f04009a, 0x7f04009b, 0x7f04009c,
                0x7f0400e8, 0x7f0400e9, 0x7f0400ea, 0x7f0400eb, 0x7f0400ec
        };

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name android:minWidth
         */
        public static final int CardView_android_minWidth = 0;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name android:minHeight
         */
        public static final int CardView_android_minHeight = 1;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardBackgroundColor}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name androidx.cardview:cardBackgroundColor
         */
        public static final int CardView_cardBackgroundColor = 2;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardCornerRadius}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name androidx.cardview:cardCornerRadius
         */
        public static final int CardView_cardCornerRadius = 3;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardElevation}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name androidx.cardview:cardElevation
         */
        public static final int CardView_cardElevation = 4;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardMaxElevation}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name androidx.cardview:cardMaxElevation
         */
        public static final int CardView_cardMaxElevation = 5;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardPreventCornerOverlap}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name androidx.cardview:cardPreventCornerOverlap
         */
        public static final int CardView_cardPreventCornerOverlap = 6;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardUseCompatPadding}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name androidx.cardview:cardUseCompatPadding
         */
        public static final int CardView_cardUseCompatPadding = 7;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPadding}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name androidx.cardview:contentPadding
         */
        public static final int CardView_contentPadding = 8;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingBottom}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name androidx.cardview:contentPaddingBottom
         */
        public static final int CardView_contentPaddingBottom = 9;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingLeft}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name androidx.cardview:contentPaddingLeft
         */
        public static final int CardView_contentPaddingLeft = 10;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingRight}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name androidx.cardview:contentPaddingRight
         */
        public static final int CardView_contentPaddingRight = 11;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingTop}
         * attribute's value can be found in the {@link #CardView} array.
         *
         *
         * @attr name androidx.cardview:contentPaddingTop
         */
        public static final int CardView_contentPaddingTop = 12;

        private styleable() {}
    }

    public static final class attr {
        /**
         * background color for CardView
         *
         * <p>Must be a color value, in the form of <code>"#<i>rgb</i>"</code>,
         * <code>"#<i>argb</i>"</code>, <code>"#<i>rrggbb</i>"</code>, or
         * <code>"#<i>aarrggbb</i>"</code>.</p>
         */
        public static final int cardBackgroundColor = 2130968726;

        /**
         * corner radius for CardView
         *
         * <p>Must be a dimension value, in the form of <code>"<i>floatpoint</i>dp"</code>,
         * <code>"<i>floatpoint</i>sp"</code>, <code>"<i>floatpoint</i>pt"</code>,
         * <code>"<i>floatpoint</i>px"</code>, or <code>"<i>floatpoint</i>in"</code>, or
         * <code>"<i>floatpoint</i>mm"</code>.</p>
         */
        public static final int cardCornerRadius = 2130968727;

        /**
         * base elevation value for CardView
         *
         * <p>Must be a dimension value, in the form of <code>"<i>floatpoint</i>dp"</code>,
         * <code>"<i>floatpoint</i>sp"</code>, <code>"<i>floatpoint</i>pt"</code>,
         * <code>"<i>floatpoint</i>px"</code>, or <code>"<i>floatpoint</i>in"</code>, or
         * <code>"<i>floatpoint</i>mm"</code>.</p>
         */
        public static final int cardElevation = 2130968728;

        /**
         * maximum elevation value for CardView. If set to a value smaller than
         * <code>cardElevation</code>, CardView will use <code>cardElevation</code> for its
         * maxCardElevation.
         *
         * <p>Must be a dimension value, in the form of <code>"<i>floatpoint</i>dp"</code>,
         * <code>"<i>floatpoint</i>sp"</code>, <code>"<i>floatpoint</i>pt"</code>,
         * <code>"<i>floatpoint</i>px"</code>, or <code>"<i>floatpoint</i>in"</code>, or
         * <code>"<i>floatpoint</i>mm"</code>.</p>
         */
        public static final int cardMaxElevation = 2130968730;

        /**
         * if set, CardView will preventCornerOverlap will add inner padding on platforms before
         * {@link android.os.Build.VERSION_CODES#LOLLIPOP} so that card content does not overlap with
         * rounded corners. This property is set to <code>true</code> by default and you should set
         * it to <code>false</code> if you would like to explicitly handle cases where the card
         * content does not overlap with rounded corners on older platforms.
         *
         * <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p>
         */
        public static final int cardPreventCornerOverlap = 2130968731;

        /**
         * if set, CardView will apply extra padding on platforms before
         * {@link android.os.Build.VERSION_CODES#LOLLIPOP} to account for the
         * elevation difference. If set to false, the elevation will be clipped for rect shadows
         * and some extra padding will be added for rounded shadows.
         *
         * <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p>
         */
        public static final int cardUseCompatPadding = 2130968732;

        /**
         * inner padding between the edges of the card and children of the CardView.
         *
         * <p>Must be a dimension value, in the form of <code>"<i>floatpoint</i>dp"</code>,
         * <code>"<i>floatpoint</i>sp"</code>, <code>"<i>floatpoint</i>pt"</code>,
         * <code>"<i>floatpoint</i>px"</code>, or <code>"<i>floatpoint</i>in"</code>, or
         * <code>"<i>floatpoint</i>mm"</code>.</p>
         */
        public static final int contentPadding = 2130968808;

        /**
         * bottom padding between the edges of the card and children of the CardView.
         *
         * <p>Must be a dimension value, in the form of <code>"<i>floatpoint</i>dp"</code>,
         * <code>"<i>floatpoint</i>sp"</code>, <code>"<i>floatpoint</i>pt"</code>,
         * <code>"<i>floatpoint</i>px"</code>, or <code>"<i>floatpoint</i>in"</code>, or
         * <code>"<i>floatpoint</i>mm"</code>.</p>
         */
        public static final int contentPaddingBottom = 2130968809;

        /**
         * left padding between the edges of the card and children of the CardView.
         *
         * <p>Must be a dimension value, in the form of <code>"<i>floatpoint</i>dp"</code>,
         * <code>"<i>floatpoint</i>sp"</code>, <code>"<i>floatpoint</i>pt"</code>,
         * <code>"<i>floatpoint</i>px"</code>, or <code>"<i>floatpoint</i>in"</code>, or
         * <code>"<i>floatpoint</i>mm"</code>.</p>
         */
        public static final int contentPaddingLeft = 2130968810;

        /**
         * right padding between the edges of the card and children of the CardView.
         *
         * <p>Must be a dimension value, in the form of <code>"<i>floatpoint</i>dp"</code>,
         * <code>"<i>floatpoint</i>sp"</code>, <code>"<i>floatpoint</i>pt"</code>,
         * <code>"<i>floatpoint</i>px"</code>, or <code>"<i>floatpoint</i>in"</code>, or
         * <code>"<i>floatpoint</i>mm"</code>.</p>
         */
        public static final int contentPaddingRight = 2130968811;

        /**
         * top padding between the edges of the card and children of the CardView.
         *
         * <p>Must be a dimension value, in the form of <code>"<i>floatpoint</i>dp"</code>,
         * <code>"<i>floatpoint</i>sp"</code>, <code>"<i>floatpoint</i>pt"</code>,
         * <code>"<i>floatpoint</i>px"</code>, or <code>"<i>floatpoint</i>in"</code>, or
         * <code>"<i>floatpoint</i>mm"</code>.</p>
         */
        public static final int contentPaddingTop = 2130968812;

        /**
         * Default CardView style.
         */
        public static final int cardViewStyle = 2130968733;

        private attr() {}
    }

    public static final class style {
        public static final int CardView = 2131886317;

        /**
         * Dark version of the card view.
         */
        public static final int CardView_Dark = 2131886318;

        /**
         * Light version of the card view.
         */
        public static final int CardView_Light = 2131886319;

        public static final int Base_CardView = 2131886101;

        private style() {}
    }

    public static final class color {
        /**
         * The background color used for the dark style. This is also the ripple color for light theme.
         */
        public static final int cardview_dark_background = 2131099711;

        /**
         * The background color used for the light style. This is also the ripple color for dark theme.
         */
        public static final int cardview_light_background = 2131099712;

        /**
         * The shadow color used in pre-Lollipop devices. Must include alpha component.
         */
        public static final int cardview_shadow_end_color = 2131099713;

        /**
         * The shadow color used in pre-Lollipop devices. Must include alpha component.
         */
        public static final int cardview_shadow_start_color = 2131099714;

        private color() {}
    }

    public static final class dimen {
        /**
         * compat padding size for the inset shadow.
         */
        public static final int cardview_compat_inset_shadow = 2131165267;

        /**
         * Default card elevation.
         */
        public static final int cardview_default_elevation = 2131165268;

        /**
         * Default card radius. For sharp corners, use 0.
         */
        public static final int cardview_default_radius = 2131165269;

        private dimen() {}
    }
}
