#!/usr/bin/env bash
# Build step that pom.xml runs before compiling: unpacks the aar dependencies (their classes into one
# folder for compile and tests), compiles the Android resources with Debian's aapt into the R classes and
# the resource package that Robolectric reads, and builds the JNI stand-ins in stubs/native.
# Arguments: project dir, build dir, JDK home.
set -euo pipefail
base=$1 target=$2 jdk=$3
aars=$target/aars classes=$target/aar-classes gen=$target/generated-sources/r config=$target/test-config
rm -rf "$classes" "$gen" "$config"
mkdir -p "$classes" "$gen" "$target/native" "$config/com/android/tools"
res=()
[ -d "$base/src/main/res" ] && res=(-S "$base/src/main/res")
pkgs=com.weltaria.common:com.weltaria.common.interior
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done
rm -rf "$classes/META-INF"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_"
for c in "$base"/stubs/native/*.c; do
  [ -f "$c" ] || continue
  gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$target/native/lib$(basename "$c" .c).so" "$c"
done
cat > "$config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.weltaria.game
PROPS
