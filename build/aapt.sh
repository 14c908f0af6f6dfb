#!/usr/bin/env bash
# Android's part of the build, run by Maven before compiling:
# unpacks each AAR (Maven copies them to target/aar-files) so that its classes.jar lands in
# target/classes, where the compilers and Surefire see it; runs Debian's aapt over the app's res/
# and every library's res/ to write R.java for each package that reads one, and the resources apk;
# writes the test config with which Robolectric finds the manifest and that apk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/robolectric/com/android/tools"

res=(-S src/main/res)
# Packages whose R is committed keep it; aapt writes the rest.
committed=" androidx.cardview org.alvonor.compat org.alvonor.kotlinx com.bin.david.form "
pkgs=(com.galsabex.vms.map com.galsabex.vms.map.google com.galsabex.libx)
for aar in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  for jar in "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; done
  if [ -d "$d/res" ]; then
    # aapt v1 knows ids declared as <item type="id">, not the <id> tag that newer libraries use.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  case "$committed" in *" $pkg "*) ;; *) pkgs+=("$pkg");; esac
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/robolectric/resources.ap_"

cat > "$T/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/robolectric/resources.ap_
android_custom_package=com.galsabex.vms
PROPS
