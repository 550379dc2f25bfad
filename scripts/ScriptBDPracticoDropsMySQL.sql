// Elimina las tablas del modelo operacional de la BD Práctico.
DROP TABLE FacturaDetalle;
DROP TABLE FacturaCabecera;
DROP TABLE Productos;
DROP TABLE Clientes;
DROP TABLE Vendedores;
DROP TABLE Proveedores;
DROP TABLE Rubros;
DROP TABLE Zonas;
