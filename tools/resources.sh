#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <target>/aar (classes.jar and libs/*.jar into the class
# output, so that they are on the compile and test class paths), then links the app's resources with those of the unpacked AARs by Debian's aapt: the R classes of the
# app and of each library package that has resources, the resource APK and merged assets that
# Robolectric loads, and the test_config.properties that points Robolectric at them.
# Usage: tools/resources.sh <target dir>   (run from the project's root)
set -euo pipefail
target=$(cd "$1" && pwd)
root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"
assets="$target/merged-assets"
rm -rf "$gen" "$assets"
mkdir -p "$target/classes"
for file in "$target"/aar/*.aar; do
  dir="${file%.aar}"
  [ -f "$dir/.unpacked" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$file")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar")
  done
  # aapt v1 knows no <id> tag in values: write those as <item type="id">.
  find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[ ]*/>|<item type="id" name="\1"/>|g' {} +
  touch "$dir/.unpacked"
done
mkdir -p "$gen" "$assets" "$target/test-classes/com/android/tools"
[ -d src/main/assets ] && cp -r src/main/assets/. "$assets/"
res=(-S src/main/res)
packages=()
for aar in "$target"/aar/*/; do
  [ -d "$aar/assets" ] && cp -rn "$aar/assets/." "$assets/"
  if [ -d "$aar/res" ] && [ -s "$aar/R.txt" ]; then
    res+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -A "$assets" -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.galvanor.android
PROPS
