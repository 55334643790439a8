#!/usr/bin/env bash
# Run by Maven at generate-sources, after the AARs are unpacked into target/aar/<artifact>/:
# puts each AAR's classes on the class path (target/classes), runs Debian's aapt once over the
# app's res/ and every AAR's res/ to make R.java and the resource apk, and writes the
# Robolectric config that points at them. With an argument DIR it only runs aapt, writing R.java
# under DIR/r and the apk to DIR/resources.ap_ (build/javac-check.sh uses this).
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
t=$root/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-res"
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "prepare.sh: $framework missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# the AARs arrive as target/aar/<artifact>.aar (copy-dependencies, version stripped)
for a in $([ -z "${1:-}" ] && ls "$t"/aar/*.aar); do
  d=${a%.aar}
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
done

res_args=()
packages=()
for d in "$t"/aar/*/; do
  name=$(basename "$d")
  for jar in $([ -z "${1:-}" ] && ls "$d"classes.jar "$d"libs/*.jar 2>/dev/null); do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes" -x 'META-INF/*' '*module-info.class' >/dev/null 2>&1 || true
  done
  if [ -z "${1:-}" ] && [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then
    rm -rf "$t/aar-res/$name" && cp -r "${d}res" "$t/aar-res/$name"
    # aapt 10 wants ids declared as <item type="id">
    find "$t/aar-res/$name" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)">([^<]*)</id>#<item type="id" name="\1">\2</item>#g' {} +
  fi
  [ -d "$t/aar-res/$name" ] && res_args+=(-S "$t/aar-res/$name")
  if [ -f "${d}AndroidManifest.xml" ]; then
    pkg=$(grep -oE 'package="[^"]+"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
gen=$t/generated-sources/r apk=$t/resources.ap_
if [ -n "${1:-}" ]; then gen=$1/r apk=$1/resources.ap_; rm -rf "$gen"; mkdir -p "$gen"; fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$gen" -F "$apk" \
  ${extra:+--extra-packages "$extra"}
# src/main/java/androidx/lifecycle/runtime/R.java is the app's own copy of this one (same pinned id)
rm -f "$gen/androidx/lifecycle/runtime/R.java"
[ -n "${1:-}" ] && exit 0

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.miterix.PhoenixHealth
PROPS
