#!/usr/bin/env bash
# Run by the Maven build (antrun, generate-sources). Unpacks the AARs that copy-dependencies put
# under target/aar, puts their classes on the main or test class path, and compiles the resources
# with Debian's aapt: R for the manifest package, every library package and the project's other
# R packages, plus the resource APK that Robolectric loads.
# Arguments: the target folder, framework-res.apk.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
# R packages of the project's own code besides the manifest package
packages=(com.example.permission com.quaravia.base)
res_dirs=()

unpack() { # unpack AAR into folder, its jars into classes
    local aar=$1 dir=$2 classes=$3 jar
    rm -rf "$dir" && mkdir -p "$dir" "$classes"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
    done
    rm -rf "$classes/META-INF"
}

for aar in "$target"/aar/main/*/*.aar; do
    dir="$target/aar-unpacked/$(basename "$aar" .aar)"
    unpack "$aar" "$dir" "$target/classes"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
        # aapt v1 takes no <id name=.../> tag (aapt2's); it takes <item type="id" .../>
        find "$dir/res" -name '*.xml' -path '*/values*' \
            -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res_dirs+=(-S "$dir/res")
    fi
done
for aar in "$target"/aar/test/*/*.aar; do
    unpack "$aar" "$target/aar-unpacked/$(basename "$aar" .aar)" "$target/test-classes"
done

mkdir -p "$target/generated-sources/r"
rm -f "$target/app.ap_"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res_dirs[@]}" \
    -J "$target/generated-sources/r" -F "$target/app.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
