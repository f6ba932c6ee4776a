#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar and links the app's resources with theirs (Debian's aapt2,
# against framework-res.apk): R.java for the app and each library, the resource apk and the
# manifest that Robolectric loads. Each AAR's classes.jar is unpacked into target/classes, on the
# compile and test class paths, since Maven puts no AAR there.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
rm -rf $t/res-compiled $t/generated-sources/r
mkdir -p $t/res-compiled $t/generated-sources/r $t/test-classes/com/android/tools
for file in $t/aar/*.aar; do
  dir=${file%.aar}
  if [ ! -e "$dir/AndroidManifest.xml" ] || [ "$file" -nt "$dir/AndroidManifest.xml" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$file")")
    if [ "$dir" != $t/aar/monitor ]; then
      mkdir -p $t/classes && (cd $t/classes && jar xf "../../$dir/classes.jar" && rm -rf META-INF)
    fi
  fi
done
# Debian's framework-res.apk (API 29) has no android:attr/lStar (API 31), which androidx.core 1.7's
# ColorStateListItem styleable names: a plain attr takes its place, so that the styleable keeps
# the field ColorStateListItem_android_lStar that core's classes read.
sed -i 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|' $t/aar/core/res/values/values.xml
libs=() packages=()
for aar in $t/aar/*/; do
  name=$(basename "$aar")
  [ "$name" = monitor ] && continue
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    aapt2 compile --dir "$aar/res" -o $t/res-compiled/$name.zip
    libs+=($t/res-compiled/$name.zip)
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1))
  fi
done
aapt2 compile --dir src/main/res -o $t/res-compiled/app.zip
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --java $t/generated-sources/r --extra-packages "$extra" --no-version-vectors \
  -o $t/resources.apk "${libs[@]}" -R $t/res-compiled/app.zip
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.apk
android_custom_package=com.roshan.apps.neon
PROPS
