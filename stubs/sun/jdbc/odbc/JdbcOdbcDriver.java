package sun.jdbc.odbc;

import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for the Jdbc-Odbc bridge, which left the JDK with Java 8. A jdbc:odbc:NAME URL names a data
 * source of the DSN file stubs/odbc.properties (one NAME=JDBC URL a line, read from the working folder, as an
 * ODBC administrator's list of data sources); the connection is opened by the real driver of that JDBC URL,
 * with the user and password given.
 */
public class JdbcOdbcDriver implements Driver {

	private static final String PREFIJO = "jdbc:odbc:";

	private static final String ARCHIVO_DSN = "stubs/odbc.properties";

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		String dsn = url.substring(PREFIJO.length());
		Properties fuentes = new Properties();
		try (FileReader fr = new FileReader(ARCHIVO_DSN)) {
			fuentes.load(fr);
		} catch (IOException e) {
			throw new SQLException("No se pudo leer " + ARCHIVO_DSN + ": " + e.getMessage(), e);
		}
		String urlReal = fuentes.getProperty(dsn);
		if (urlReal == null)
			throw new SQLException("Data source name not found: " + dsn, "IM002");
		return DriverManager.getConnection(urlReal, info.getProperty("user"), info.getProperty("password"));
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIJO);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
