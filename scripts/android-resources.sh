#!/bin/sh
# Puts the AndroidX AARs' classes on the class path and builds R and the resource package with
# Debian's aapt (run by Maven's antrun in generate-sources; see "Build and test" in README.md).
# Usage: android-resources.sh <project dir> <build dir>
set -e
base=$1
out=$2
cd "$base"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools"
rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
res_args=""
packages=""
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    # androidx.test's monitor comes with Robolectric and belongs on the test class path only
    case "$name" in
        monitor-*|espresso-*) classes="$out/test-classes" ;;
        *) classes="$out/classes" ;;
    esac
    if [ ! -f "$dir/.unpacked" ]; then
        unzip -qo "$aar" -d "$dir"
        # META-INF comes along: Kotlin finds top-level functions through its *.kotlin_module files
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
        touch "$dir/.unpacked"
    fi
    [ "$classes" = "$out/classes" ] || continue
    [ -d "$dir/res" ] && res_args="$res_args -S $dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -s "$dir/R.txt" ] && packages="$packages:$pkg"
done
packages=$(echo "${packages#:}" | tr ':' '\n' | sort -u | paste -sd ':')
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
    -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res $res_args \
    -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
out_abs=$(cd "$out" && pwd)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out_abs/resources.ap_
android_custom_package=projekt.launcher
PROPS
