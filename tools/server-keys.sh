#!/usr/bin/env bash
# Build step (run by the pom at generate-test-resources): points the app's fixed https hosts at this
# machine for the tests and the start. Writes to $1 (default target/server):
#   server.p12  the self-signed key of stubs/server for all the hosts (SAN entries)  -> javax.net.ssl.keyStore
#   trust.p12   its certificate as the only trusted one                              -> javax.net.ssl.trustStore
#   hosts       the hosts mapped to 127.0.0.1                                         -> jdk.net.hosts.file
# Both stores use the password "changeit".
set -euo pipefail
cd "$(dirname "$0")/.."
out=${1:-target/server}
hosts="s1.materials.example s2.materials.example s3.materials.example s4.materials.example s5.materials.example
api.materials.example s3.photostudio.example s1.material-host.example img.photo-service.example"
mkdir -p "$out"
rm -f "$out/server.p12" "$out/trust.p12" "$out/server.crt"
san=$(printf 'dns:%s,' $hosts)
keytool -genkeypair -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -alias server \
  -keyalg RSA -keysize 2048 -validity 3650 -dname CN=materials.example -ext "SAN=${san%,}"
keytool -exportcert -keystore "$out/server.p12" -storepass changeit -alias server -file "$out/server.crt"
keytool -importcert -noprompt -keystore "$out/trust.p12" -storetype PKCS12 -storepass changeit -alias server \
  -file "$out/server.crt"
# With a hosts file the JVM resolves no other name, so localhost and the machine's own name stay in.
{ echo "127.0.0.1 localhost $(hostname)"; for h in $hosts; do echo "127.0.0.1 $h"; done; } > "$out/hosts"
