// Crea las tablas del modelo operacional de la BD Práctico.
CREATE TABLE /nombre/.Zonas (idZona INTEGER NOT NULL PRIMARY KEY, Zona VARCHAR(50));
CREATE TABLE /nombre/.Rubros (idRubro INTEGER NOT NULL PRIMARY KEY, Rubro VARCHAR(50));
CREATE TABLE /nombre/.Proveedores (idProveedor INTEGER NOT NULL PRIMARY KEY, Proveedor VARCHAR(50));
CREATE TABLE /nombre/.Vendedores (idVendedor INTEGER NOT NULL PRIMARY KEY, Vendedor VARCHAR(50), Comision DOUBLE);
CREATE TABLE /nombre/.Clientes (idCliente INTEGER NOT NULL PRIMARY KEY, Cliente VARCHAR(50), idZona INTEGER,
	cuentaHabilitada SMALLINT);
CREATE TABLE /nombre/.Productos (idProducto INTEGER NOT NULL PRIMARY KEY, Producto VARCHAR(50), idRubro INTEGER,
	idProveedor INTEGER, precio DOUBLE);
CREATE TABLE /nombre/.FacturaCabecera (idFactura INTEGER NOT NULL PRIMARY KEY, sucursal INTEGER, numero INTEGER, fecha DATE,
	anulada SMALLINT, idCliente INTEGER, idVendedor INTEGER);
CREATE TABLE /nombre/.FacturaDetalle (idFactura INTEGER NOT NULL, idProducto INTEGER NOT NULL, cantidad DOUBLE,
	PRIMARY KEY (idFactura, idProducto));
