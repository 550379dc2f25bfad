/*
 * Fills a sales database over JDBC with generated test rows, then optionally builds a day-by-day
 * time table. The constructor only stores counts, percentage limits, price bounds and connection
 * settings, and poblar does all the work in one fixed order. It loads the driver, connects,
 * inserts Zonas, Rubros, Proveedores, Vendedores, Clientes and Productos in one transaction and
 * commits. It then switches to autocommit and inserts FacturaCabecera rows, each with its
 * FacturaDetalle lines, and can finally fill DW_TiemposLookup for the years the invoice dates
 * span. Every failure reports through salida, closes the connection and ends the run.
 */
package ar.com.lanrilix.j2se.jdbc.practico;

import ar.com.lanrilix.j2se.utiles.TuboDeDatos;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PoblarBD {
	/**
	 * Number of invoices to create, with ids and numbers 1..cantFact.
	 */
	private int cantFact = 0;
	/**
	 * Invoice dates are spread at random up to this many days before or after the current time.
	 */
	private int diasFechaFact = 0;
	/**
	 * Percentage threshold: an invoice is marked anulada when a random 0..99 is at most this
	 * value, so 10 gives 11 of 100 outcomes.
	 */
	private int maxFactAnul = 0;
	private int maxProdFact = 0;
	private int maxProdPedido = 0;
	private int cantCli = 0;
	/**
	 * Same threshold rule as maxFactAnul, but it sets cuentaHabilitada to 0 for the client.
	 */
	private int maxCliAnul = 0;
	private int cantZona = 0;
	private int cantVend = 0;
	/**
	 * Upper bound, exclusive, of the random vendor commission.
	 */
	private int maxComVend = 0;
	private int cantProv = 0;
	private int cantProd = 0;
	/**
	 * Product prices fall in [preMinProd, preMaxProd).
	 */
	private int preMinProd = 0;
	private int preMaxProd = 0;
	private int cantRubros = 0;
	/**
	 * Progress and error sink; when null, every message is dropped.
	 */
	private TuboDeDatos salida = null;
	private String driver=null;
	private String dsnName = null;
	private String motor = null;
	private String ubicacionScripts = null;
	private String urlDB = null;
	private String userName = null;
	private String password = null;
	/**
	 * When true, poblar rebuilds the time dimension after the invoices are loaded.
	 */
	private boolean crearDW = false;
	
	
	public PoblarBD(
			int cantFact
			, int diasFechaFact
			, int maxFactAnul
			, int maxProdFact
			, int maxProdPedido
			, int cantCli
			, int maxCliAnul
			, int cantZona
			, int cantVend
			, int maxComVend 
			, int cantProv
			, int cantProd
			, int preMinProd
			, int preMaxProd
			, int cantRubros
			, TuboDeDatos salida
			, String driver
			, String dsnName
			, String motor
			, String ubicacionScripts
			, String urlDB
			, String userName
			, String password
			, boolean crearDW){
		
		this.cantFact = cantFact;
		this.diasFechaFact  = diasFechaFact ;
		this.maxFactAnul  = maxFactAnul ;
		this.maxProdFact  = maxProdFact ;
		this.maxProdPedido = maxProdPedido;
		this.cantCli  = cantCli ;
		this.maxCliAnul  = maxCliAnul ;
		this.cantZona  = cantZona ;
		this.cantVend  = cantVend ;
		this.maxComVend  = maxComVend ;
		this.cantProv  = cantProv ;
		this.cantProd  = cantProd ;
		this.preMinProd  = preMinProd ;
		this.preMaxProd  = preMaxProd ;
		this.cantRubros = cantRubros;
		this.driver = driver;
		this.salida = salida;
		this.dsnName = dsnName;
		this.motor =  motor;
		this.ubicacionScripts = ubicacionScripts;
		this.urlDB = urlDB;
		this.userName  = userName;
		this.password  = password;
		this.crearDW = crearDW;
	}

 	public void poblar(){

		Connection conexion=null;
		// Registro del Driver 
		try {
			// Loading the class by name lets the driver register itself with DriverManager before
			// getConnection is called.
			Class.forName(driver); 
		} catch (ClassNotFoundException e) {
			say("=====================================================");
			say("Intentando poblar..." + motor);
			say("Debe instalar el driver Jdbc de " + motor);
			say("-----------------------------------------------------");
			say(e.getMessage());
			say("-----------------------------------------------------");
			return;
		}
		//Obtención de la conexion
		boolean transacConfig = false;
		try {
			// The JDBC URL is urlDB with dsnName appended.
			conexion = DriverManager.getConnection(urlDB+dsnName,userName,password);
		} catch (SQLException errConexion) {
			say("Problemas con la conexion\n" +
					"Si utiliza Jdbc-Odbc debe crear una conexión ODBC de " + motor + ", llamada " + dsnName);
			say( errConexion.getMessage() );
			return;
			
		}
		// Autocommit is turned off so that all master tables are committed together at doCommit.
		// If this fails, the error is ignored and each insert commits on its own.
		try {
			transacConfig = conexion.getAutoCommit();
			conexion.setAutoCommit(false);
		} catch (SQLException errAutoCommit) {
			
		}
		//*********************************************
		//*********************************************
		//*              Zonas                        *
		//********************************************* 

		PreparedStatement stm = getPreStm(
					conexion, 
					"INSERT INTO Zonas (idZona,Zona) VALUES (?,?)" );
		if (stm==null){
			say("Error al intentar preparar la instrucción.");
			doClose(conexion);
			return;
		}
		say("Insertando Zonas...");
		// Ids run from 1 to the count, which later random foreign keys rely on. A count of 0
		// inserts nothing.
		for(int t=1;t<=cantZona;t++){
			try {
				stm.setInt(1,t);
				stm.setString(2,"Zona ".concat(String.valueOf(t)));
				stm.execute();
			} catch (SQLException errEjecucion) {
				say("Error ejecutando instrucción.\n" + errEjecucion.getMessage());
				doClose(conexion);				
				return;
			}
			say("",1,cantZona,"");
		}
		say(String.valueOf(cantZona).concat(" Zonas creadas"));

		
		//*********************************************
		//*********************************************
		//*              Rubros                       *
		//********************************************* 

		stm = getPreStm(
					conexion, 
					"INSERT INTO Rubros (idRubro,Rubro) VALUES (?,?)" );
		if (stm==null){
			say("Error al intentar preparar la instrucción.");
			doClose(conexion);
			return;
		}
		say("Insertando Rubros...");
		for(int t=1;t<=cantRubros;t++){
			try {
				stm.setInt(1,t);
				stm.setString(2,"Rubro ".concat(String.valueOf(t)));
				stm.execute();
			} catch (SQLException errEjecucion) {
				say("Error ejecutando instrucción.\n" + errEjecucion.getMessage());
				doClose(conexion);				
				return;
			}
			say("",1,cantRubros,"");
		}
		say(String.valueOf(cantRubros).concat(" Rubros creados"));


		//*********************************************
		//*********************************************
		//*              Proveedores                  *
		//********************************************* 

		stm = getPreStm(
					conexion, 
					"INSERT INTO Proveedores (idProveedor,Proveedor) VALUES (?,?)" );
		if (stm==null){
			say("Error al intentar preparar la instrucción.");
			doClose(conexion);
			return;
		}
		say("Insertando Proveedores...");
		for(int t=1;t<=cantProv;t++){
			try {
				stm.setInt(1,t);
				stm.setString(2,"Proveedor ".concat(String.valueOf(t)));
				stm.execute();
			} catch (SQLException errEjecucion) {
				say("Error ejecutando instrucción.\n" + errEjecucion.getMessage());
				doClose(conexion);				
				return;
			}
			say("",1,cantProv,"");
		}
		say(String.valueOf(cantProv).concat(" Proveedores creados"));


		//*********************************************
		//*********************************************
		//*              Vendedores                   *
		//********************************************* 

		stm = getPreStm(
					conexion,
					"INSERT INTO Vendedores (idVendedor,Vendedor,Comision) VALUES (?,?,?)"  );
		if (stm==null){
			say("Error al intentar preparar la instrucción.");
			doClose(conexion);
			return;
		}
		say("Insertando Vendedores...");
		for(int t=1;t<=cantVend;t++){
			try {
				stm.setInt(1,t);
				stm.setString(2,"Vendedor ".concat(String.valueOf(t)));
				// For example, maxComVend 10 gives a float in [0, 10).
				stm.setFloat(3, (float)(Math.random()*maxComVend));
				stm.execute();
			} catch (SQLException errEjecucion) {
				say("Error ejecutando instrucción.\n" + errEjecucion.getMessage());
				doClose(conexion);				
				return;
			}
			say("",1,cantVend,"");
		}
		say(String.valueOf(cantVend).concat(" Vendedores creados"));

		//*********************************************
		//*********************************************
		//*              Clientes                  	*
		//********************************************* 

		stm = getPreStm(
					conexion, 
					"INSERT INTO Clientes (idCliente,Cliente,idZona,cuentaHabilitada) " +
					"VALUES (?,?,?,?)" );
		if (stm==null){
			say("Error al intentar preparar la instrucción.");
			doClose(conexion);
			return;
		}

		say("Insertando Clientes...");
		int ctaHab = 0;
		for(int t=1;t<=cantCli;t++){
			try {
				stm.setInt(1,t);
				stm.setString(2,"Cliente ".concat(String.valueOf(t)));
				// Random zone id in 1..cantZona. With cantZona 5, random*5 lies in [0,5), and
				// adding 1 then truncating gives 1 to 5.
				stm.setInt(3,(int)((Math.random()*cantZona)+1));
				// A draw at or below maxCliAnul disables the account (0). With maxCliAnul 9, the
				// values 0..9 match, so about 10% of clients are disabled.
				ctaHab = ((int)((Math.random()*100))<=maxCliAnul)?0:1;
				
				stm.setInt(4,ctaHab);
				stm.execute();
			} catch (SQLException errEjecucion) {
				say("Error ejecutando instrucción.\n" + errEjecucion.getMessage());
				doClose(conexion);				
				return;
			}
			say("",1,cantCli,"");
		}
		say(String.valueOf(cantCli).concat(" Clientes creados"));

		//*********************************************
		//*********************************************
		//*              Productos                  	*
		//********************************************* 
		stm = getPreStm(
					conexion, 
					"INSERT INTO Productos (idProducto,Producto,idRubro,idProveedor,precio) " +
					"VALUES (?,?,?,?,?)" );
		if (stm==null){
			say("Error al intentar preparar la instrucción.");
			doClose(conexion);
			return;
		}

		say("Insertando Productos...");
		float precio;
		for(int t=1;t<=cantProd;t++){
			try {
				stm.setInt(1,t);															//idProduto
				stm.setString(2,"Producto ".concat(String.valueOf(t)));						//Producto
				stm.setInt(3,(int)((Math.random()*cantRubros)+1));							//idRubro
				stm.setInt(4,(int)((Math.random()*cantProv)+1));							//idProveedor
				// For example, with preMin 10 and preMax 50, the price is 10 plus up to 40, which
				// gives [10, 50).
				precio= (float) (preMinProd+(Math.random()*(preMaxProd-preMinProd)));		//precio
				stm.setFloat(5,precio);
				stm.execute();
			} catch (SQLException errEjecucion) {
				say("Error ejecutando instrucción.\n" + errEjecucion.getMessage());
				doClose(conexion);				
				return;
			}
			say("",1,cantProd,"");
		}
		say(String.valueOf(cantProd).concat(" Productos creados"));
		// All master rows must be committed before the invoices, which reference clients, vendors
		// and products by id.
		doCommit(conexion);
		// Activa autocommit para la carga de facturas
		try {
			// From here on, each invoice insert commits by itself, so an error part-way keeps the
			// invoices already written.
			conexion.setAutoCommit(true);
		} catch (SQLException e2) {
			e2.printStackTrace();
		}
		
		//*********************************************
		//*********************************************
		//*              Facturas                   *
		//********************************************* 
		stm = getPreStm(
					conexion, 
					"INSERT INTO FacturaCabecera (idFactura,sucursal,numero,fecha,anulada,idCliente,idVendedor) "+
					"VALUES (?,?,?,?,?,?,?)" );
		if (stm==null){
			say("Error al intentar preparar la instrucción.");
			doClose(conexion);
			return;
		}

		say("Insertando Facturas...");
		int maxP;

		// Multiplying by 24L forces long arithmetic. For 30 days the value is 2,592,000,000 ms,
		// which would overflow an int.
		long milisec = diasFechaFact * 24L * 3600000L; //obtengo la cantidad de milisegundos
		int factAnul = 0;
		long milisecSum;
		PreparedStatement stm1;
		int[] idProd;
		int nuevo;
		for(int t=1;t<=cantFact;t++){
			try {
				// FACTURA CABECERA
				stm.setInt(1,t);										//Factura				
				stm.setInt(2,0);										//Sucursal
				stm.setInt(3,t);										//numero
				// A random offset in [0, 2*milisec) is shifted back by milisec from now, so the
				// date lands in [now - milisec, now + milisec). For 30 days, that is 30 days
				// before to 30 days after.
				milisecSum = (long)(Math.random()*milisec*2);
				milisecSum += Calendar.getInstance().getTimeInMillis() - milisec;
				stm.setDate(4,new java.sql.Date(milisecSum));			//Fecha
				// This is the reverse of the client rule: a draw at or below the threshold marks
				// the invoice anulada (1).
				factAnul = ((int)((Math.random()*100))<=maxFactAnul)?1:0;
				stm.setInt(5,factAnul);								//anulada
				// Client and vendor ids are drawn in 1..count, matching the ids inserted above.
				stm.setInt(6,(int)((Math.random()*cantCli)+1));		//cliente
				stm.setInt(7,(int)((Math.random()*cantVend)+1));		//Vendedor
				stm.execute();

				// The detail statement is prepared anew for each invoice and closed after that
				// invoice's lines.
				stm1 = getPreStm(
						conexion, 
						"INSERT INTO FacturaDetalle (idFactura,idProducto,cantidad) "+
						"VALUES (?,?,?)" );
				if (stm1==null){
					say("Error al intentar preparar la instrucción.");
					doClose(conexion);
					return;
				}
				
				// Number of detail lines, 1..maxProdFact, and never more than cantProd. For example, 5
				// gives 1 to 5 lines.
				maxP = (int)(Math.random()*Math.min(maxProdFact,cantProd)+1);
				
				idProd = new int[maxP];
				// Products within one invoice are distinct, drawn by retrying.
				for(int j=0;j<maxP;j++){
					//obtengo un nuevo producto que no esté en Array idProd
					do{
						// The loop ends because maxP never exceeds cantProd, so enough unused ids
						// always remain. When cantProd is 0, maxP is 1 and the single draw is 1.
						nuevo = (int)((Math.random()*cantProd)+1);
					} while(existe(nuevo,idProd,j));
					idProd[j]= nuevo;
				}
				
				// FACTURA DETALLE
				try{ 
					for(int j=1;j<=maxP;j++){				
						stm1.setInt(1,t);										//idFactura
						stm1.setInt(2,idProd[j-1]);	//idProducto
						// The quantity is a whole number in 1..maxProdPedido, passed through
						// setFloat.
						stm1.setFloat(3,(int)((Math.random()*maxProdPedido+1)));			//cantidad
						stm1.execute();
					}
					stm1.close();
				}catch (SQLException e) {
					say("Error ejecutando instrucción a nivel Factura Detalle.\n" + e.getMessage());
					doClose(conexion);
					return;
				}				
			} catch (SQLException errEjecucion) {
				say("Error ejecutando instrucción a nivel Factura Cabecera.\n" + errEjecucion.getMessage());
				doClose(conexion);				
				return;
			}
			say("",1,cantFact,"");
		}
		say(String.valueOf(cantFact).concat(" Facturas creadas"));
		
		if (crearDW){
			// The years of the earliest and latest invoice bound the time dimension.
			stm = getPreStm(conexion,"SELECT MAX(fecha) as max, MIN(fecha) as min FROM FacturaCabecera");
			if (stm==null){
				say("Error al intentar preparar la instrucción.");
				doClose(conexion);
				return;
			}
			try{

			ResultSet rs = stm.executeQuery();

			// Needs at least one invoice. On an empty table MIN/MAX come back as one row of NULLs,
			// and the time dimension is skipped.
			if (rs.next() && rs.getDate("min")!=null){
				int desdeAnio;
				int hastaAnio;
	
				Calendar ca = Calendar.getInstance();
				// Only the calendar years are taken, so the table covers whole years even if the
				// invoices span a few days.
				ca.setTimeInMillis(rs.getDate("min").getTime());
				desdeAnio = ca.get(Calendar.YEAR);
				ca.setTimeInMillis(rs.getDate("max").getTime());
				hastaAnio = ca.get(Calendar.YEAR);
				say("Generando dimesión tiempo...");
				genTiempos(desdeAnio,hastaAnio,conexion);
				say("Dimesión tiempo creada.");
			}

			}catch (SQLException errEjecucion) {
				say("Error ejecutando instrucción.\n" + errEjecucion.getMessage());
				doClose(conexion);				
				return;
			}
			
		}
				
		try {
			// This closes the connection on the normal path; a close error is ignored.
			conexion.close();
		} catch (SQLException e) {

		}

	}
	
	private void doCommit(Connection conexion)
	{
		try {
			conexion.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private void doClose(Connection conexion)
	{
		try {
			conexion.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the first hasta slots are compared, so the unfilled slots of the array (still 0) never
	 * count as matches.
	 */
	private boolean existe(int dato, int arreglo[],int hasta){
		boolean result = false;
		
		for(int t=0;t<hasta;t++){
			if (arreglo[t]== dato){
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns null instead of throwing when preparation fails, and each caller checks for null and
	 * aborts.
	 */
	private PreparedStatement getPreStm(Connection cn,String sql){
		PreparedStatement result = null;
		try {
			result = cn.prepareStatement(sql);
		} catch (SQLException e) {
			return null;
		}
		return result;
	}
	
	/**
	 * Messages go to salida only when it was supplied.
	 */
	private void say(String msg){
		if (salida!=null){
			salida.putDato(msg);
		}
	}

	/**
	 * Progress variant, which forwards the step, total and label to salida unchanged.
	 */
	private void say(String msg,int actual
			,int total
			,String cartel){
		if (salida!=null){
			salida.putDato(msg,actual,total,cartel);
		}
	}

	/**
	 * Rebuilds DW_TiemposLookup from scratch with one row per day, deleting first so a rerun does
	 * not duplicate dates. set(y,JANUARY,1) leaves the current time of day in place.
	 */
	private void genTiempos(int desde,int hasta,Connection cn) throws SQLException{
		Calendar ca = Calendar.getInstance();
		// Starts at 1 January of the first year.
		ca.set(desde,Calendar.JANUARY,1);

		PreparedStatement pst;

		// The delete and the inserts run on the caller's connection, which is in autocommit mode
		// at this point.
		pst = cn.prepareStatement(
				"DELETE FROM DW_TiemposLookup");
		pst.execute();
		
		
		int mes=0;
		String sql = "INSERT INTO DW_TiemposLookup "	+ 
		"(fecha, anio, semestre, "	+
		"trimestre, bimestre, mesNumero, "	+
		"mesLetra, diaSemanaNumero, "	+
		"diaSemanaLetra, estacion, "	+
		"semanaMes) " +
		"VALUES (?,?,?,?,?,?,?,?,?,?,?)";

		pst = cn.prepareStatement(sql);
		
		// Days are added until the year passes hasta, giving one row per day for every year from
		// desde to hasta. Two non-leap years give 730 rows.
		while (ca.get(Calendar.YEAR)<(hasta+1)){
			// A new formatter is created each day because applyPattern below switches the pattern
			// to day names. Names follow the default locale.
			SimpleDateFormat sdf = new SimpleDateFormat("MMMM");
					
			mes = ca.get(Calendar.MONTH)+1;
			pst.setDate(1,new java.sql.Date(ca.getTime().getTime()));
			pst.setInt(2,ca.get(Calendar.YEAR));
			// Semester, quarter and two-month period come from the zero-based month index. For
			// August (mes 8): 7/6+1=2, 7/3+1=3, 7/2+1=4.
			pst.setInt(3,((mes-1)/6)+1);
			pst.setInt(4,((mes-1)/3)+1);
			pst.setInt(5,((mes-1)/2)+1);
			pst.setInt(6,mes);
			pst.setString(7,sdf.format(ca.getTime()));
			// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
			pst.setInt(8, ca.get(Calendar.DAY_OF_WEEK));
			sdf.applyPattern("EEEE");
			pst.setString(9,sdf.format(ca.getTime()));
			pst.setString(10,getEstacion(ca));
			// WEEK_OF_MONTH depends on the default locale's first day of the week.
			pst.setInt(11,ca.get(Calendar.WEEK_OF_MONTH));
			pst.execute();
			ca.add (Calendar.DATE, 1);
		}

	}

	/**
	 * Assigns a season name by month and day, with each change on the 21st. For example, 20 March
	 * gives Verano and 21 March gives Otoño.
	 */
	private String getEstacion(Calendar ca){
		String result;
		int mes = ca.get(Calendar.MONTH) + 1;

		int dia = ca.get(Calendar.DAY_OF_MONTH);

		// Default for dates from 21 September to 20 December, which match none of the three
		// branches below.
		result = "Primavera";
		
		if (	(mes==12&&dia>20) || 
				(mes==1) || 
				(mes==2) || 
				(mes==3 && dia<21))
			result = "Verano";
		else if ((mes==3&&dia>20) || 
				 (mes==4) || 
				 (mes==5) || 
				 (mes==6 && dia<21))
			result = "Otoño";
		else if ((mes==6&&dia>20) || 
				 (mes==7) || 
				 (mes==8) || 
				 (mes==9 && dia<21))
			result = "Invierno";
		
		return result;
	}
}
