// Crea el esquema estrella (DW): la tabla de hechos DW_Ventas y sus dimensiones.
// DW_TiemposLookup la llena PoblarBD, las demás el script de población del DW.
CREATE TABLE /nombre/.DW_TiemposLookup (fecha DATE NOT NULL PRIMARY KEY, anio INTEGER, semestre INTEGER, trimestre INTEGER,
	bimestre INTEGER, mesNumero INTEGER, mesLetra VARCHAR(20), diaSemanaNumero INTEGER, diaSemanaLetra VARCHAR(20),
	estacion VARCHAR(20), semanaMes INTEGER);
CREATE TABLE /nombre/.DW_ClientesLookup (idCliente INTEGER NOT NULL PRIMARY KEY, Cliente VARCHAR(50), idZona INTEGER,
	Zona VARCHAR(50), cuentaHabilitada SMALLINT);
CREATE TABLE /nombre/.DW_ProductosLookup (idProducto INTEGER NOT NULL PRIMARY KEY, Producto VARCHAR(50), idRubro INTEGER,
	Rubro VARCHAR(50), idProveedor INTEGER, Proveedor VARCHAR(50));
CREATE TABLE /nombre/.DW_VendedoresLookup (idVendedor INTEGER NOT NULL PRIMARY KEY, Vendedor VARCHAR(50), Comision DOUBLE);
CREATE TABLE /nombre/.DW_Ventas (idFactura INTEGER NOT NULL, idProducto INTEGER NOT NULL, fecha DATE, idCliente INTEGER,
	idVendedor INTEGER, anulada SMALLINT, cantidad DOUBLE, precio DOUBLE, importe DOUBLE,
	PRIMARY KEY (idFactura, idProducto));
