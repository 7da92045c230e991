#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven leaves off the class path and, for "main", makes R and the
# resources apk with Debian's aapt, plus the config Robolectric reads to find them.
set -euo pipefail
scope=$1
base=$(cd "$(dirname "$0")/.." && pwd)
target=${2:-$base/target}
out=$target/classes
[ "$scope" = test ] && out=$target/test-classes
mkdir -p "$out"
res_args=()
packages=()
for aar in "$target/aars/$scope"/*.aar; do
  [ -e "$aar" ] || continue
  dir=$target/aars/unpacked/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
[ "$scope" = main ] || exit 0

gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]:-}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_"
# The first commit holds the app's Manifest.java; aapt writes one per package beside R.
find "$gen" -name Manifest.java -delete

config=$target/test-classes/com/android/tools
mkdir -p "$config" "$target/assets"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=com.gartanix.vinohobby
PROPS
