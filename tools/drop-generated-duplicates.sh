#!/bin/bash
# One copy of each generated class (README, "Generated code"): where the tree already holds the
# generator's output for a class (a Room *_Impl, a Dagger *_Factory, ...), drop the copy that kapt
# has just written, so the tree's copy is the one compiled.
# usage: drop-generated-duplicates.sh <basedir> <builddir>
set -euo pipefail
BASE=$1; GEN=$2/generated-sources/kapt/compile
[ -d "$GEN" ] || exit 0
n=0
while IFS= read -r f; do
  rel=${f#"$GEN"/}; rel=${rel%.java}
  if [ -e "$BASE/src/main/java/$rel.java" ] || [ -e "$BASE/src/main/java/$rel.kt" ]; then
    rm "$f"; n=$((n + 1))
  fi
done < <(find "$GEN" -name '*.java')
echo "drop-generated-duplicates: $n generated copies dropped for the tree's own"
