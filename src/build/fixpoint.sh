#!/bin/bash
# Recomputes src/build/excluded-sources.txt: runs `mvn -o compile`, takes out every file with an error
# and every file that imports a class of one taken out (it cannot compile either), and repeats until
# the compile passes. Each round's log is target/fp-N.log.  usage: bash src/build/fixpoint.sh [--reset]
cd "$(git rev-parse --show-toplevel)" || exit 1
mkdir -p target
if [ "${1:-}" = "--reset" ]; then
  printf '# src/main/java paths (bash globstar globs, relative to src/main/java) that are not built yet.\n' > src/build/excluded-sources.txt
fi
for i in $(seq 1 40); do
  mvn -o compile > target/fp.log 2>&1 && { echo "compile OK after $i rounds"; exit 0; }
  cp target/fp.log target/fp-$i.log
  bad=$(grep ERROR target/fp.log | grep -oE 'target/src-main/[^:]+\.(java|kt)' | sed 's|.*target/src-main/||' | sort -u)
  [ -z "$bad" ] && { echo "errors outside source files:"; grep -v '^\[INFO\]' target/fp.log | head -30; exit 1; }
  echo "$bad" > target/fp-bad.txt
  more=$(python3 src/build/closure.py target/src-main target/fp-bad.txt)
  echo "round $i: $(echo "$bad" | wc -l) files out, + $(echo "$more" | grep -c .) importers"
  { echo "$bad"; [ -n "$more" ] && echo "$more"; } >> src/build/excluded-sources.txt
done
