// Llena el esquema estrella (DW) a partir de las tablas operacionales; antes vacía lo que llena.
DELETE FROM /nombre/.DW_Ventas;
DELETE FROM /nombre/.DW_ClientesLookup;
DELETE FROM /nombre/.DW_ProductosLookup;
DELETE FROM /nombre/.DW_VendedoresLookup;
INSERT INTO /nombre/.DW_ClientesLookup (idCliente, Cliente, idZona, Zona, cuentaHabilitada)
	SELECT c.idCliente, c.Cliente, c.idZona, z.Zona, c.cuentaHabilitada
	FROM /nombre/.Clientes c LEFT JOIN /nombre/.Zonas z ON z.idZona = c.idZona;
INSERT INTO /nombre/.DW_ProductosLookup (idProducto, Producto, idRubro, Rubro, idProveedor, Proveedor)
	SELECT p.idProducto, p.Producto, p.idRubro, r.Rubro, p.idProveedor, v.Proveedor
	FROM /nombre/.Productos p LEFT JOIN /nombre/.Rubros r ON r.idRubro = p.idRubro LEFT JOIN /nombre/.Proveedores v ON v.idProveedor = p.idProveedor;
INSERT INTO /nombre/.DW_VendedoresLookup (idVendedor, Vendedor, Comision)
	SELECT idVendedor, Vendedor, Comision FROM /nombre/.Vendedores;
INSERT INTO /nombre/.DW_Ventas (idFactura, idProducto, fecha, idCliente, idVendedor, anulada, cantidad, precio, importe)
	SELECT c.idFactura, d.idProducto, c.fecha, c.idCliente, c.idVendedor, c.anulada, d.cantidad, p.precio,
	d.cantidad * p.precio
	FROM /nombre/.FacturaCabecera c JOIN /nombre/.FacturaDetalle d ON d.idFactura = c.idFactura
	JOIN /nombre/.Productos p ON p.idProducto = d.idProducto;
