#!/usr/bin/env bash
# Unpacks each library AAR (target/aar-files) into target/aars/<name>, rewriting those built on the old
# support library to AndroidX (build/Jetify.java), puts its classes on the class path
# (target/classes; androidx.test:monitor's, which Robolectric needs, into target/test-classes), then
# links src/main/res with every unpacked AAR's res/ through Debian's aapt (v1) against the API 29 framework,
# giving the resource apk Robolectric loads and the R classes: the app's, each library's, and the
# R packages that the code names from outside (butterknife, com.facebook, ...), all with the same ids.
# Usage: build/prepare.sh <project dir> <build dir>
set -eu
base=$1; out=$2
framework=/usr/share/android-framework-res/framework-res.apk
extra="butterknife com.facebook com.mbridge.msdk com.applovin.sdk de.mateware.snacky com.inmobi.ads"
for f in "$out"/aar-files/*.aar; do
  name=$(basename "$f" .aar); dir="$out/aars/$name"
  [ "$dir" -nt "$f" ] && continue
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$f" -d "$dir"
  case "$name" in androidx.*) ;; *)
    if unzip -p "$dir/classes.jar" | grep -aq 'android/support/'; then
      java -cp "$(ls "$out"/jetifier/*.jar | paste -sd: -)" "$base/build/Jetify.java" "$f" "$dir.jetified.aar"
      rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$dir.jetified.aar" -d "$dir" && rm "$dir.jetified.aar"
    fi;;
  esac
  dest="$out/classes"; case "$name" in androidx.test.*) dest="$out/test-classes";; esac
  mkdir -p "$dest"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && { unzip -qo "$jar" -d "$dest" -x 'META-INF/*' || [ $? = 11 ]; }; done
  touch "$dir"
done
args=(-S "$base/src/main/res")
for aar in "$out"/aars/*/; do
  case "$(basename "$aar")" in androidx.test.*) continue;; esac
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && extra="$extra $pkg"
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && args+=(-S "$aar/res")
done
extra=$(echo $extra | tr ' ' '\n' | sort -u | grep -vx 'com.hd.movies.vidman.movcy' | paste -sd: -)
rm -rf "$out/generated-sources/r" && mkdir -p "$out/generated-sources/r"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.hd.movies.vidman.movcy
PROPS
