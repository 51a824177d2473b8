#!/bin/bash
# Runs a command while the web API stand-in (stubs/api/ApiServer.java) serves ports 80 and 443:
#     bash stubs/with-api.sh CMD...
# The server logs to /tmp/triangle-api/server.log; the exit code is CMD's.
stubs="$(cd "$(dirname "$0")" && pwd)"
mkdir -p /tmp/triangle-api
java "$stubs/api/ApiServer.java" "$stubs/api/seed.txt" > /tmp/triangle-api/server.log 2>&1 &
server=$!
ready=no
for i in $(seq 1 120); do
    if curl -s -o /dev/null http://127.0.0.1:80/ && curl -sk -o /dev/null https://127.0.0.1:443/; then
        ready=yes
        break
    fi
    kill -0 $server 2>/dev/null || break
    sleep 0.5
done
if [ $ready = no ]; then
    echo "the API stand-in did not start, see /tmp/triangle-api/server.log" >&2
    kill $server 2>/dev/null
    exit 1
fi
"$@"
status=$?
kill $server 2>/dev/null
wait $server 2>/dev/null
exit $status
