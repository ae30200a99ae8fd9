#!/usr/bin/env bash
# Stand-in for the app's sound server (url_sound in res/values/strings.xml): serves the placeholder
# audio in this folder, under the sound paths that the shipped data names, on 127.0.0.1:8765 with
# python3's http.server. The sound tests start it themselves.
cd "$(dirname "$0")" && exec python3 -m http.server 8765 --bind 127.0.0.1
