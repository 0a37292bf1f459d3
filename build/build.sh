#!/usr/bin/env bash
# The one build command: installs the library closure, lays out R, the resource apk and the
# sources to compile, then runs Maven with the given goals (default: test).
set -euo pipefail
cd "$(dirname "$0")/.."
python3 build/deps.py
python3 build/prepare.py
if [ $# -eq 0 ]; then set -- test; fi
exec mvn -B "$@"
