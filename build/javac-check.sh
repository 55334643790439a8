#!/usr/bin/env bash
# Quick compile of what the build compiles (src/main/java less the pom's <exclude> list, plus stubs/
# and the generated R), with extra files given as arguments, into OUTDIR. Run `mvn generate-sources`
# once first (it unpacks the AARs); this runs its own aapt into OUTDIR/r. Usage: build/javac-check.sh OUTDIR [extra.java ...]
set -uo pipefail
cd "$(dirname "$0")/.."
out=${1:?OUTDIR}; shift
mkdir -p "$out"
grep -oE '<exclude>[^<]+</exclude>' pom.xml | sed -E 's#</?exclude>##g; s#^\*\*/##' > "$out/excluded.txt"
find src/main/java -name '*.java' | sed 's#^src/main/java/##' | grep -vxFf "$out/excluded.txt" | grep -v 'R\$id.java' | sed 's#^#src/main/java/#' > "$out/sources.txt"
bash build/prepare.sh "$out" || exit 1
find stubs/lib "$out/r" -name '*.java' 2>/dev/null >> "$out/sources.txt"
for f in "$@"; do echo "$f" >> "$out/sources.txt"; done
cp="target/classes:$(cat target/classpath.txt)"
javac -nowarn -encoding UTF-8 -source 17 -target 17 -Xmaxerrs 5000 -proc:none -d "$out/classes" -cp "$cp" @"$out/sources.txt" 2>&1 | grep -v '^Note:'
