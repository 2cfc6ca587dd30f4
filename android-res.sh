#!/bin/bash
# Android build steps Maven has no plugin for (run by exec-maven-plugin in generate-sources):
#  1. unzip every AAR that maven-dependency-plugin copied to target/aar-files (main) and
#     target/test-aar-files (test scope); put each classes.jar (+ libs/*.jar) into
#     target/classes resp. target/test-classes, so javac and surefire see them;
#  2. compile src/main/res plus every AAR's res/ with Debian's aapt (aapt1) against the API 29
#     framework-res.apk, writing R.java for the app package and for every AAR package that has
#     resources (--extra-packages), and the resources APK (with src/main/assets) that Robolectric loads
#     (src/test/config/com/android/tools/test_config.properties -> android_resource_apk).
# usage: android-res.sh <project.basedir> <project.build.directory>
set -euo pipefail
base=$1
out=$2
framework=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

# unpack <dir of .aar files> <dir to unpack each into> <classes dir>
unpack() {
  [ -d "$1" ] || return 0
  mkdir -p "$3"
  find "$1" -name '*.aar' -printf '%P\n' | LC_ALL=C sort | while IFS= read -r rel; do
    local d="$2/${rel%.aar}"
    rm -rf "$d" && mkdir -p "$d"
    unzip -q -o "$1/$rel" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$3"; fi
    done
  done
}
unpack "$out/aar-files" "$out/aars" "$out/classes"
unpack "$out/test-aar-files" "$out/test-aars" "$out/test-classes"

res_args=()
pkgs=()
while IFS= read -r manifest; do
  dir=$(dirname "$manifest")
  has_res=no
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    has_res=yes
  fi
  if [ $has_res = yes ] || [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
  fi
done < <(find "$out/aars" -name AndroidManifest.xml | LC_ALL=C sort)
extra=$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)

asset_args=()
if [ -d "$base/src/main/assets" ]; then asset_args=(-A "$base/src/main/assets"); fi

mkdir -p "$out/generated-sources/r"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  -J "$out/generated-sources/r" \
  -F "$out/resources.ap_" \
  --extra-packages "$extra"
