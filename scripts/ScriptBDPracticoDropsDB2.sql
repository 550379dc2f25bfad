// Elimina las tablas del modelo operacional de la BD Práctico.
DROP TABLE /nombre/.FacturaDetalle;
DROP TABLE /nombre/.FacturaCabecera;
DROP TABLE /nombre/.Productos;
DROP TABLE /nombre/.Clientes;
DROP TABLE /nombre/.Vendedores;
DROP TABLE /nombre/.Proveedores;
DROP TABLE /nombre/.Rubros;
DROP TABLE /nombre/.Zonas;
