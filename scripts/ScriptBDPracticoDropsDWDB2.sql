// Elimina las tablas del esquema estrella (DW).
DROP TABLE /nombre/.DW_Ventas;
DROP TABLE /nombre/.DW_ClientesLookup;
DROP TABLE /nombre/.DW_ProductosLookup;
DROP TABLE /nombre/.DW_VendedoresLookup;
DROP TABLE /nombre/.DW_TiemposLookup;
