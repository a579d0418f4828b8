#!/usr/bin/env bash
# Starts the stub server (stubs/server.py), launches the app under Robolectric from its launcher
# activity with the server URL setting pointed at it, plays the given steps (see StartApp), prints
# the screen texts and saves a screenshot (default screen.png), then stops the server.
#   ./start.sh ['type:etKullaniciAdi=sayac;type:etSifre=1234;click:btnLogin'] [screen.png]
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8765}
python3 stubs/server.py "$PORT" &
SERVER=$!
trap 'kill $SERVER 2>/dev/null || true' EXIT
sleep 1
PNG=${2:-screen.png}
[[ $PNG = /* ]] || PNG=$(pwd)/$PNG
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  "-Dsayim.server=http://127.0.0.1:$PORT/" "-Dsayim.steps=${1:-}" "-Dsayim.png=$PNG"
