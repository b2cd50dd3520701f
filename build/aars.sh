#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
# 1. unpacks each aar of the resolved classpath: its classes.jar into target/classes (target/test-classes
#    for test-only aars such as androidx.test:monitor), its res/ kept for aapt;
# 2. runs aapt once over src/main/res and the aars' res to generate every R class and the resource apk;
# 3. writes com/android/tools/test_config.properties for Robolectric's binary resources.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
gen=$target/generated-sources/r
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
packages=com.belreria.library:com.ag.controls:com.ag.common
for f in $(tr ':' '\n' < "$target/classpath.txt" | grep '\.aar$'); do
  name=$(basename "$f" .aar)
  dir=$aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$f" -d "$dir"
  fi
  out=$target/classes
  case "$f" in */androidx/test/*) out=$target/test-classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages=$packages:$pkg
  fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" -I "$framework" \
  --extra-packages "$packages" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.belreria.customer
PROPS
