#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AARs onto the class path, makes every R class
# and the resources .ap_ with Debian's aapt, and writes the replacement server's hosts file and TLS keys.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/stub
res_args=(-S src/main/res)
pkgs=com.obnedex.jpush:com.obnedex.live:com.obnedex.video
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    # aapt 1 rejects <id name=".."/> in values and a format on android: attrs in a declare-styleable
    for v in "$d"/res/values/*.xml; do
      [ -f "$v" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' "$v"
    done
    # aapt 1 wants an id declared before a layout refers to it with @id/
    if [ -d "$d/res" ]; then
      ids=$( (grep -rhoE '"@id/[A-Za-z0-9_]+"' "$d/res" --include='*.xml' || true) | sort -u | sed -E 's#"@id/(.*)"#<item type="id" name="\1"/>#')
      [ -n "$ids" ] && mkdir -p "$d/res/values" && printf '<resources>\n%s\n</resources>\n' "$ids" > "$d/res/values/aapt-ids.xml"
    fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x "META-INF/*" 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x "META-INF/*" 2>/dev/null || true; done
    touch "$d/.done"
  fi
  case "$n" in pictureselector-*) continue;; esac   # only its LocalMedia bean is used
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" "${assets[@]}" \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$pkgs"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.obnedex.fyvideo
P
# The replacement server (stubs/server) answers for the app's hosts on this machine.
printf '%s wap.host.example shop.host.example appapi.host.example\n127.0.0.1 localhost\n' "${STUB_ADDRESS:-127.0.0.1}" > $T/stub/hosts
if [ ! -f $T/stub/trust.jks ]; then
  keytool -genkeypair -keystore $T/stub/server.jks -storepass changeit -keypass changeit -alias stub \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=wap.host.example \
    -ext SAN=dns:wap.host.example,dns:shop.host.example,dns:appapi.host.example,dns:localhost >/dev/null 2>&1
  keytool -exportcert -keystore $T/stub/server.jks -storepass changeit -alias stub -file $T/stub/stub.cer >/dev/null 2>&1
  keytool -importcert -noprompt -keystore $T/stub/trust.jks -storepass changeit -alias stub -file $T/stub/stub.cer >/dev/null 2>&1
fi
