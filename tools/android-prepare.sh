#!/bin/bash
# Puts the AARs that Maven copied into target/aar on the class path (their classes.jar, and any
# libs/*.jar, unzipped into target/classes, or target/test-classes for test-scope ones), builds R
# and the resource apk with Debian's aapt, and writes the file through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-x

unpack() { # $1 = scope dir (main|test), $2 = classes dir
    for aar in $T/aar/$1/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir=$T/aar-x/$1/$name
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir"; mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -e "$jar" ] && unzip -q -o "$jar" -d "$2"
            done
            touch "$dir"
        fi
    done
}
unpack main $T/classes
unpack test $T/test-classes

res_args=(-S src/main/res)
packages=()
for dir in $T/aar-x/main/*/; do
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # The AndroidX AARs that Firebase brings define the support library's attributes again, in
    # other formats: their R names are made, their res is left to the support library's.
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [[ $package != androidx.* ]]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$package")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra" "${res_args[@]}"
# The app's Manifest class is in its sources.
rm -f $T/generated-sources/r/com/ixmetia/patientapp/Manifest.java

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(realpath $T)/resources.ap_
PROPS
