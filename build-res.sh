#!/usr/bin/env bash
# Resource step of the Maven build (see ../shared/BUILD.md): unpacks the AARs that Maven copied to
# OUT/aar, runs Debian's aapt over the app's res and every library's res into the R classes and
# OUT/resources.ap_, puts the libraries' classes on the class path, and tells Robolectric where the
# binary resources are.
set -euo pipefail
out=${1:-target}
root=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$out/classes/com/android/tools" "$out/generated-sources/r"
res=(-S "$root/src/main/res")
pkgs=com.syvolin.drawviewlibrary
for aar in "$out"/aar/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$out/classes" && jar xf "$dir/classes.jar"); fi
  fi
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$out/generated-sources/r" \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" --extra-packages "$pkgs" \
  -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
abs=$(cd "$out" && pwd)
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$abs/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.syvolin.account
PROPS
