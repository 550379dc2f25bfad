#!/usr/bin/env bash
# DB2 server stand-in. No DB2 server can be had here, so Apache Derby 10.8's network server, which speaks
# DRDA (DB2's own protocol), answers the real DB2 JDBC driver on localhost:50000 with the database practico.
# It creates the database once under .db2-server/ (ignored by git) and starts the server in the background,
# returning once it accepts connections. Running it again while the server runs does nothing.
set -e
cd "$(dirname "$0")/.."
home=.db2-server
version=10.8.3.0
cp=$home/lib/derby-$version.jar:$home/lib/derbynet-$version.jar:$home/lib/derbytools-$version.jar
control() { java -cp "$cp" org.apache.derby.drda.NetworkServerControl "$@" -p 50000; }

for jar in derby derbynet derbytools; do
	[ -f "$home/lib/$jar-$version.jar" ] || mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy \
		-Dartifact=org.apache.derby:$jar:$version -DoutputDirectory="$home/lib"
done
control ping >/dev/null 2>&1 && exit 0

# A DB2 URL can't ask for the database to be created, so it is created once through the embedded driver.
[ -d "$home/practico" ] || echo "connect 'jdbc:derby:practico;create=true';" |
	java -Dderby.system.home="$home" -cp "$cp" org.apache.derby.tools.ij >/dev/null
nohup java -Dderby.system.home="$home" -cp "$cp" org.apache.derby.drda.NetworkServerControl \
	start -p 50000 -noSecurityManager >"$home/server.log" 2>&1 &
for i in $(seq 60); do
	control ping >/dev/null 2>&1 && exit 0
	sleep 1
done
echo "The DB2 stand-in did not start, see $home/server.log" >&2
exit 1
