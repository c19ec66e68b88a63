#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AAR dependencies, puts their classes on
# the class path (the build's classes folder), makes R for the app and for each library with
# Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
BASE="$1"; OUT="$2"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT/aar" "$OUT/classes" "$OUT/generated-sources/r" "$OUT/test-classes/com/android/tools"
for f in "$OUT"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir="$OUT/aar/$name"
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$f" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$OUT/classes" 2>/dev/null || true
    done
    touch "$dir/.unpacked"
  fi
done
args=(); pkgs=()
for dir in "$OUT"/aar/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
tmp="$OUT/r-tmp"; rm -rf "$tmp"; mkdir -p "$tmp"
aapt package -f -m -J "$tmp" -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${args[@]}" \
  "${assets[@]}" --auto-add-overlay --extra-packages "$extra" -I "$FRAMEWORK" -F "$OUT/resources.ap_"
# only rewrite an R.java that changed, so that the compiler sees no change where there is none
(cd "$tmp" && find . -name R.java) | while read -r r; do
  mkdir -p "$(dirname "$OUT/generated-sources/r/$r")"
  cmp -s "$tmp/$r" "$OUT/generated-sources/r/$r" || cp "$tmp/$r" "$OUT/generated-sources/r/$r"
done
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.profittrading.forkraken
PROPS
