// Elimina las tablas del esquema estrella (DW).
DROP TABLE DW_Ventas;
DROP TABLE DW_ClientesLookup;
DROP TABLE DW_ProductosLookup;
DROP TABLE DW_VendedoresLookup;
DROP TABLE DW_TiemposLookup;
