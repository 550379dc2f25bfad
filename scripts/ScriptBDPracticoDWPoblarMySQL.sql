// Llena el esquema estrella (DW) a partir de las tablas operacionales; antes vacía lo que llena.
DELETE FROM DW_Ventas;
DELETE FROM DW_ClientesLookup;
DELETE FROM DW_ProductosLookup;
DELETE FROM DW_VendedoresLookup;
INSERT INTO DW_ClientesLookup (idCliente, Cliente, idZona, Zona, cuentaHabilitada)
	SELECT c.idCliente, c.Cliente, c.idZona, z.Zona, c.cuentaHabilitada
	FROM Clientes c LEFT JOIN Zonas z ON z.idZona = c.idZona;
INSERT INTO DW_ProductosLookup (idProducto, Producto, idRubro, Rubro, idProveedor, Proveedor)
	SELECT p.idProducto, p.Producto, p.idRubro, r.Rubro, p.idProveedor, v.Proveedor
	FROM Productos p LEFT JOIN Rubros r ON r.idRubro = p.idRubro LEFT JOIN Proveedores v ON v.idProveedor = p.idProveedor;
INSERT INTO DW_VendedoresLookup (idVendedor, Vendedor, Comision)
	SELECT idVendedor, Vendedor, Comision FROM Vendedores;
INSERT INTO DW_Ventas (idFactura, idProducto, fecha, idCliente, idVendedor, anulada, cantidad, precio, importe)
	SELECT c.idFactura, d.idProducto, c.fecha, c.idCliente, c.idVendedor, c.anulada, d.cantidad, p.precio,
	d.cantidad * p.precio
	FROM FacturaCabecera c JOIN FacturaDetalle d ON d.idFactura = c.idFactura
	JOIN Productos p ON p.idProducto = d.idProducto;
