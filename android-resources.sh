#!/usr/bin/env bash
# Build step of each app module (called by the parent pom with MODULE_DIR, TARGET_DIR, APK_NAME):
# unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths,
# links the app's and the AARs' resources with Debian's aapt (R sources and the resource apk) and
# tells Robolectric where the manifest and the resource apk are.
set -euo pipefail
cd "$TARGET_DIR"
mkdir -p classes test-classes/com/android/tools generated-sources/r

unpack() { # $1: folder of copied AARs, $2: where their classes go
    for aar in "$TARGET_DIR/$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="${aar%.aar}"
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && (cd "$2" && jar xf "$jar")
        done
        rm -rf "$2/META-INF"
    done
}
unpack aar/main "$TARGET_DIR/classes"
unpack aar/test "$TARGET_DIR/test-classes"

set -- -S "$MODULE_DIR/src/main/res"
packages=""
for dir in aar/main/*/; do
    [ -d "$dir/res" ] && set -- "$@" -S "$dir/res"
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d '"' -f 2)
    packages="$packages${packages:+:}$package"
done
aapt package -f -m --auto-add-overlay -M "$MODULE_DIR/src/main/AndroidManifest.xml" "$@" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    -F "$APK_NAME.ap_" --extra-packages "$packages"

cat > test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$MODULE_DIR/src/main/AndroidManifest.xml
android_resource_apk=$TARGET_DIR/$APK_NAME.ap_
EOF
