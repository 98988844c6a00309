#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin at generate-sources):
# unpacks the resolved AARs (classes on the class paths, res for aapt), runs Debian's aapt to make R
# and a resources apk, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/tmp"

unpack() { # unpack AAR $1 and echo its folder
    local aar=$1 rel dir
    rel=${aar#*/repository/}; rel=${rel%/*}
    dir="$target/aars/$rel"
    if [ ! -f "$dir/.done" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir" && touch "$dir/.done"
    fi
    echo "$dir"
}

add_classes() { # put the AAR's jars into class folder $2
    local dir=$1 out=$2 jar
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
    done
}

IFS=: read -r -a compile_aars < "$target/aar-compile.txt" || true
IFS=: read -r -a test_aars < "$target/aar-test.txt" || true

res_args=()
packages=()
for aar in "${compile_aars[@]}"; do
    [ -n "$aar" ] || continue
    dir=$(unpack "$aar")
    add_classes "$dir" "$target/classes"
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "${test_aars[@]}"; do
    [ -n "$aar" ] || continue
    case ":${compile_aars[*]}:" in *"$aar"*) continue ;; esac
    add_classes "$(unpack "$aar")" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -I "$framework" \
    -A src/main/assets \
    -J "$target/generated-sources/r" \
    -F "$target/resources.apk" \
    ${extra:+--extra-packages "$extra"}

root=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$target/resources.apk
android_custom_package=lorlevik.youbeautymakeup.instaselfiemakeover
PROPS
