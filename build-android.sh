#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the AAR dependencies (classes onto the class
# path, res for aapt), makes R and the resource apk with Debian's aapt, writes the config that
# Robolectric reads, and makes the backend stand-in's TLS certificate. Run by pom.xml.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

# The backend stand-in's certificate, for both of the app's host names, and a store that trusts it.
if [ ! -f $T/trust.p12 ]; then
  rm -f $T/backend.p12 $T/backend.crt
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.backend.example \
    -ext SAN=dns:api.backend.example,dns:cloud.service.example,dns:localhost,ip:127.0.0.1 \
    -keystore $T/backend.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias backend -keystore $T/backend.p12 -storepass changeit -file $T/backend.crt
  keytool -importcert -noprompt -alias backend -file $T/backend.crt -keystore $T/trust.p12 -storetype PKCS12 -storepass changeit
fi

unpack() { # $1 = folder of .aar files, $2 = where their classes go
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
      [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
      for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$2"; done
      touch "$d"
    fi
  done
}
unpack $T/aar $T/classes
unpack $T/aar-test $T/test-classes

res_args=(); pkgs=()
for d in $T/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
# The first commit keeps its own Manifest.java.
rm -f $T/generated-sources/r/com/lansalin/jdapp/Manifest.java

here=$(pwd)
mkdir -p $T/assets
cat > $T/test-classes/com/android/tools/test_config.properties <<CFG
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_merged_resources=$here/src/main/res
android_merged_assets=$here/$T/assets
android_resource_apk=$here/$T/resources.ap_
android_custom_package=com.lansalin.jdapp
CFG
