#!/usr/bin/env bash
# Installs and starts what the program and its tests talk to (run as root): MariaDB as the MySQL server, with
# the database practico and user root, password root, on localhost:3306; Xvfb for the windows; the DB2 stand-in.
set -e
cd "$(dirname "$0")/.."
command -v mariadbd >/dev/null && command -v xvfb-run >/dev/null && command -v xauth >/dev/null ||
	{ apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server xvfb xauth; }
service mariadb start
setup="CREATE DATABASE IF NOT EXISTS practico; ALTER USER root@localhost IDENTIFIED BY 'root';"
mariadb -uroot -proot -e "$setup" 2>/dev/null || mariadb -e "$setup"
bash stubs/db2-server.sh
