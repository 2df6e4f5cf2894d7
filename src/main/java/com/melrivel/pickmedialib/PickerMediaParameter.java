/*
 * Request object handed over as a Serializable extra. Each setter returns this so calls can chain,
 * for example new PickerMediaParameter().video().max(9). The picker reads type, max and
 * requestCode back through the getters.
 */
package com.melrivel.pickmedialib;

import java.io.Serializable;

/**
 * What the picker is asked for: one kind of media, how many may be picked (one by default) and
 * the caller's request code, handed back in the result.
 */
public class PickerMediaParameter implements Serializable {
    /**
     * Type codes compared by the picker; any value that is not VIDEO or AUDIO is handled there as
     * pictures.
     */
    public static final int PICTURE = 1;
    public static final int VIDEO = 2;
    public static final int AUDIO = 3;

    private int type = PICTURE;
    private int max = 1;
    private int requestCode;

    public PickerMediaParameter picture() {
        type = PICTURE;
        return this;
    }

    public PickerMediaParameter video() {
        type = VIDEO;
        return this;
    }

    public PickerMediaParameter audio() {
        type = AUDIO;
        return this;
    }

    /**
     * No bound is checked here: the picker treats a value above 1 as multi-select and anything
     * else as a single pick.
     */
    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getType() {
        return type;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
