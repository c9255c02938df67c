#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, and links src/main/res with the unpacked AARs' res through aapt: writes the R classes
# (the app's, the library's and each AAR package's), the resource package that
# Robolectric loads, and the test_config.properties that points Robolectric at it.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars="$target/aar"
gen="$target/generated-sources/r"
apk="$target/resources.ap_"
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
# unpack each AAR beside itself, and its classes into the build's output
# (the tests' AARs into the tests' output)
unpack() {
  local from=$1 classes=$2 aar dir jar
  mkdir -p "$classes"
  for aar in "$from"/*.aar; do
    [ -f "$aar" ] || continue
    dir="${aar%.aar}"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      (cd "$dir" && jar xf "$aar")
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then (cd "$classes" && jar xf "$jar"); fi
    done
  done
}
unpack "$aars" "$target/classes"
unpack "$aars-test" "$target/test-classes"
res_args=(-S "$root/src/main/res")
packages=com.zennolio.library
for dir in "$aars"/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
rm -rf "$gen" && mkdir -p "$gen"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" "${assets[@]}" --extra-packages "$packages" \
  -J "$gen" -F "$apk"
config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.velsanor.app
PROPS
