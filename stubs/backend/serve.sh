#!/bin/sh
# Starts / stops the backend stand-in (backend.py: the app's server, its pictures, the WeChat sign-in
# service and the SMS gateway) as its own process. Everything it makes goes under target/backend/:
#   hosts            every host the app's code names (and api.weixin.qq.com, localhost) as 127.0.0.1,
#                    for -Djdk.net.hosts.file
#   truststore.jks   trusts the stand-in's certificate (password changeit), for -Djavax.net.ssl.trustStore
#   keystore.p12, cert.pem, key.pem   the certificate (SAN: every host above) and its key
#   backend.pid, backend.log, sms.txt (one "phone code" line per text), upload/ (stored pictures)
# Usage: serve.sh start | stop | status | run COMMAND... (starts it, runs the command, stops it). Ports: BACKEND_HTTP_PORT (80), BACKEND_HTTPS_PORT (443).
set -eu
HERE=$(cd "$(dirname "$0")" && pwd)
ROOT=$(cd "$HERE/../.." && pwd)
OUT="$ROOT/target/backend"
PIDF="$OUT/backend.pid"
HTTP_PORT=${BACKEND_HTTP_PORT:-80}
HTTPS_PORT=${BACKEND_HTTPS_PORT:-443}

running() { [ -f "$PIDF" ] && kill -0 "$(cat "$PIDF")" 2>/dev/null; }

answers() {
    curl -s -o /dev/null -m 2 -X POST "http://127.0.0.1:$HTTP_PORT/InterfaceWebServise/ActivityWebServise.asmx/GetVersioninfo" &&
    curl -s -o /dev/null -m 2 --cacert "$OUT/cert.pem" --resolve "api.weixin.qq.com:$HTTPS_PORT:127.0.0.1" \
        "https://api.weixin.qq.com:$HTTPS_PORT/sns/oauth2/access_token?code=ping"
}

make_files() {
    mkdir -p "$OUT/upload"
    HOSTS=$( (grep -rhoE 'https?://[^"/ ]+' "$ROOT/src/main/java" 2>/dev/null | sed -E 's#^https?://##; s#:[0-9]+$##'; echo api.weixin.qq.com) | sort -u)
    { echo "127.0.0.1 localhost"; for h in $HOSTS; do echo "127.0.0.1 $h"; done; } > "$OUT/hosts"
    # the certificate is made once, and again only when the list of hosts changes
    if [ ! -f "$OUT/truststore.jks" ] || [ "$HOSTS" != "$(cat "$OUT/cert-hosts" 2>/dev/null)" ]; then
        rm -f "$OUT/keystore.p12" "$OUT/truststore.jks" "$OUT/cert.pem" "$OUT/key.pem"
        SAN=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)dns:localhost,ip:127.0.0.1
        keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
            -dname "CN=backend stand-in" -ext "SAN=$SAN" \
            -keystore "$OUT/keystore.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
        openssl pkcs12 -in "$OUT/keystore.p12" -passin pass:changeit -nokeys -clcerts -out "$OUT/cert.pem" 2>/dev/null
        openssl pkcs12 -in "$OUT/keystore.p12" -passin pass:changeit -nocerts -nodes -out "$OUT/key.pem" 2>/dev/null
        keytool -importcert -noprompt -alias backend -file "$OUT/cert.pem" \
            -keystore "$OUT/truststore.jks" -storetype JKS -storepass changeit >/dev/null 2>&1
        echo "$HOSTS" > "$OUT/cert-hosts"
    fi
}

case "${1:-}" in
start)
    if running; then echo "backend already running (pid $(cat "$PIDF"))"; exit 0; fi
    make_files
    BACKEND_HTTP_PORT=$HTTP_PORT BACKEND_HTTPS_PORT=$HTTPS_PORT BACKEND_CERT="$OUT/cert.pem" BACKEND_KEY="$OUT/key.pem" \
    BACKEND_RUN_DIR="$OUT" BACKEND_UPLOAD_DIR="$OUT/upload" SMS_FILE="$OUT/sms.txt" \
        nohup python3 "$HERE/backend.py" >> "$OUT/backend.log" 2>&1 < /dev/null &
    echo $! > "$PIDF"
    i=0
    until running && answers; do
        i=$((i + 1))
        if ! running || [ $i -ge 100 ]; then
            echo "backend did not start; see $OUT/backend.log" >&2; tail -n 20 "$OUT/backend.log" >&2; exit 1
        fi
        sleep 0.1
    done
    echo "backend running (pid $(cat "$PIDF")): http $HTTP_PORT, https $HTTPS_PORT; files in $OUT"
    ;;
stop)
    if running; then
        PID=$(cat "$PIDF"); kill "$PID"
        i=0; while kill -0 "$PID" 2>/dev/null && [ $i -lt 50 ]; do sleep 0.1; i=$((i + 1)); done
        if kill -0 "$PID" 2>/dev/null; then echo "backend (pid $PID) did not stop" >&2; exit 1; fi
        echo "backend stopped (pid $PID)"
    else
        echo "backend not running"
    fi
    rm -f "$PIDF"
    ;;
status)
    if running; then echo "backend running (pid $(cat "$PIDF"))"; else echo "backend not running"; exit 1; fi
    ;;
run)
    shift
    sh "$HERE/serve.sh" start
    set +e
    "$@"
    rc=$?
    sh "$HERE/serve.sh" stop
    exit $rc
    ;;
*)
    echo "usage: $0 start|stop|status|run COMMAND..." >&2; exit 2
    ;;
esac
