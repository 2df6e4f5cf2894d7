#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): links src/main/res, the assets and every
# unpacked AAR's res with Debian's aapt into R classes and target/resources.ap_, puts the AARs'
# classes on the class path (target/classes) and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
AARS=$T/aars
mkdir -p $AARS $T/classes $T/generated-sources/r $T/test-classes/com/android/tools src/main/assets
res=(-S src/main/res)
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  [ -d "$AARS/$n" ] || unzip -qo "$f" -d "$AARS/$n"
done
pkgs=(qoyt.oxat.dnp.yychy)
for d in "$AARS"/*/; do
  d=${d%/}
  if [ -f "$d/classes.jar" ] && [ ! -f "$d/.unzipped" ]; then
    unzip -qo "$d/classes.jar" -d $T/classes && touch "$d/.unzipped"
  fi
  [ -d "$d/res" ] || continue
  # aapt 1 rejects three forms these AARs use: <id> items in values, @id/ before its @+id/,
  # and a format on android: attrs inside declare-styleable.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ "$pkg" != androidx.cardview ]; then pkgs+=("$pkg"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --custom-package he.chu.yang --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=he.chu.yang
PROPS
