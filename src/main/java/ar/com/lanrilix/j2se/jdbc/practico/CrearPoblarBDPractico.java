/*
 * Builds and runs a Swing window that collects settings for dropping, creating and filling the
 * practice database, then starts those jobs. main checks the scripts directory argument, stores it
 * in a static field and shows the frame. The constructor builds the layout through getters that
 * each create their component on first call, then attaches a console window and a TuboDeDatos
 * built from that console's display and progress bar, and fills the engine combo box. Each slider
 * keeps its label in step through a change listener, while the engine combo and the driver-type
 * radio buttons rewrite the URL and credential fields. The Iniciar button reads every widget when
 * clicked and runs table creation, population and star-schema creation in that order, each only if
 * its box is checked.
 */
package ar.com.lanrilix.j2se.jdbc.practico;

import ar.com.lanrilix.j2se.utiles.TuboDeDatos;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Every widget field starts null and is built by its getter, which checks for null first, so a
 * second call returns the same component; the panel builders are what call most getters for the
 * first time.
 */
public class CrearPoblarBDPractico extends JFrame {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JPanel jPanel = null;

	private JPanel jPanel1 = null;

	private JSlider cantFacturas = null;

	private JLabel lblCantFacturas = null;

	private JLabel lblDiasMasMenos = null;

	private JSlider diasMasMenos = null;

	private JLabel lblMaxFacturasAnul = null;

	private JSlider maxFacturasAnul = null;

	private JLabel lblMaxProdFact = null;

	private JSlider maxProdFact = null;

	private JLabel lblCantMaxProdFact = null;

	private JSlider cantMaxProdFact = null;

	private JPanel jPanel2 = null;

	private JLabel lblCantClientes = null;

	private JSlider cantClientes = null;

	private JLabel lblCtasInhab = null;

	private JSlider ctasInhab = null;

	private JLabel lblCantZonas = null;

	private JSlider cantZonas = null;

	private JPanel jPanel3 = null;

	private JPanel jPanel4 = null;

	private JPanel jPanel5 = null;

	private JPanel jPanel6 = null;

	private JLabel lblCantMaxVend = null;

	private JSlider cantMaxVend = null;

	private JLabel lblCantCom = null;

	private JSlider cantCom = null;

	private JLabel lblCantProv = null;

	private JSlider cantProv = null;

	private JLabel lblCantProd = null;

	private JSlider cantProd = null;

	private JLabel lblPrecioMin = null;

	private JSlider precioMin = null;

	private JLabel lblPrecioMax = null;

	private JSlider precioMax = null;

	private JLabel lblCantRub = null;

	private JSlider cantRub = null;

	private JCheckBox chkEliminarTablas = null;

	private JCheckBox chkCrearTablas = null;

	private JCheckBox chkPoblarTablas = null;

	private JPanel jPanel7 = null;

	/**
	 * Left package-visible; the DSN field's key listener enables or disables it from inside a
	 * Runnable.
	 */
	JButton btnIniciar = null;

	private JButton btnCancelar = null;

	private JPanel jPanel8 = null;

	private JComboBox cboMotores = null;

	private JLabel jLabel = null;

	private JLabel jLabel2 = null;

	/**
	 * Its text goes as the DSN or database name to every job that Iniciar starts.
	 */
	JTextField dsnName = null;

	/**
	 * Set only by main, and the Iniciar action asks it for its absolute path, so the frame relies
	 * on main having stored a valid directory before any job runs.
	 */
	private static File ubicacionScripts = null;

	/**
	 * Created in the constructor with this frame; Iniciar clears and shows it before running the
	 * jobs.
	 */
	ConsolaEjecucion consola = null;

	/**
	 * One instance, built from the console's display and progress bar, is handed to every job
	 * object Iniciar creates.
	 */
	TuboDeDatos tubo = null;

	private JRadioButton radioTipo1 = null;

	private JRadioButton radioTipo4 = null;

	private JLabel jLabel1 = null;

	private JTextField urlDB = null;

	private JLabel jLabel3 = null;

	private JLabel jLabel4 = null;

	private JLabel jLabel5 = null;

	private JTextArea userName = null;

	private JTextArea password = null;

	private JButton btnVerClassPath = null;

	private JButton btnVerDer = null;

	/**
	 * Built once with the frame, so each click on Ver DER shows this same window again instead of
	 * creating a new one.
	 */
	private ViewDer viewDer = new ViewDer("der.jpg", "DER de la Base de Datos Práctico");
	
	/**
	 * Like viewDer, a single window reused on every click of Ver Esquema Estrella.
	 */
	private ViewDer viewStar = new ViewDer("star.jpg", "Esquema Estrella DW de la Base de Datos Práctico");

	private JCheckBox chkCrearDW = null;

	private JPanel jPanel9 = null;

	private JButton btnVerEsquemaEstrella = null;

	/**
	 * Builds the ODBC bridge option; while it is selected, getDriver returns the bridge driver
	 * class whatever engine is chosen.
	 */
	private JRadioButton getRadioTipo1() {
		if (radioTipo1 == null) {
			radioTipo1 = new JRadioButton();
			radioTipo1.setText("Jdbc-Odbc (Tipo 1)");
			// Selected before the item listener is attached, so no URL update runs during
			// construction. The "jdbc:odbc:" text in getUrlDB matches this default.
			radioTipo1.setSelected(true);
			radioTipo1.addItemListener(new java.awt.event.ItemListener() {

				// Fires only when the selection changes, not on rollover or press. Each time, the
				// URL field is rewritten with the default for the current motor and driver type.
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					establecerUrlBD(getCboMotores().getSelectedItem().toString());
				}

			});
			radioTipo1.addItemListener(new java.awt.event.ItemListener() {

				public void itemStateChanged(java.awt.event.ItemEvent e) {
				}

			});
		}
		return radioTipo1;
	}

	/**
	 * Starts unselected; the ButtonGroup set up in initialize deselects Tipo 1 when this one is
	 * picked.
	 */
	private JRadioButton getRadioTipo4() {
		if (radioTipo4 == null) {
			radioTipo4 = new JRadioButton();
			radioTipo4.setText("Tipo 4");
			radioTipo4.addItemListener(new java.awt.event.ItemListener() {

				public void itemStateChanged(java.awt.event.ItemEvent e) {
					// Switching radios delivers a deselect event to one button and a select event
					// to the other, so the URL is recomputed twice; both calls read the same
					// selection and write the same text.
					establecerUrlBD(getCboMotores().getSelectedItem().toString());
				}

			});
		}
		return radioTipo4;
	}

	/**
	 * Editable, but establecerUrlBD replaces the whole text each time the engine or driver type
	 * changes, so anything typed here is lost at that point.
	 */
	private JTextField getUrlDB() {
		if (urlDB == null) {
			urlDB = new JTextField();
			urlDB.setEnabled(true);
			urlDB.setEditable(true);
			// Matches Tipo 1 being the selected radio at start.
			urlDB.setText("jdbc:odbc:");
		}
		return urlDB;
	}

	/**
	 * A plain text area; its starting text equals what establecerUsersMotor writes for DB2.
	 */
	private JTextArea getUserName() {
		if (userName == null) {
			userName = new JTextArea();
			userName.setText("db2admin");
		}
		return userName;
	}

	/**
	 * Holds the password as visible text; the starting value equals the DB2 credentials written by
	 * establecerUsersMotor.
	 */
	private JTextArea getPassword() {
		if (password == null) {
			password = new JTextArea();
			password.setPreferredSize(new java.awt.Dimension(60, 20));
			password.setText("db2admin");
		}
		return password;
	}

	/**
	 * Shows text in a modal message dialog inside a scroll pane over a read-only, line-wrapping
	 * area of 20 rows by 30 columns, so a long value does not stretch the dialog. tipo is passed
	 * through as the JOptionPane message type and the null parent leaves the dialog unattached to
	 * this frame.
	 */
	@SuppressWarnings("deprecation")
	public static void mostrarMensajeConScroll(String mensaje, String titulo, int tipo) {
		javax.swing.JTextArea salida = new javax.swing.JTextArea(mensaje, 20, 30);
		salida.setLineWrap(true);
		salida.setEditable(false);
		javax.swing.JScrollPane desplazador = new javax.swing.JScrollPane(salida);
		javax.swing.JOptionPane.showMessageDialog(null, desplazador, titulo, tipo);
	}

	/**
	 * Shows the CLASSPATH environment variable of this process, which is not necessarily the class
	 * path the JVM is running with.
	 */
	private JButton getBtnVerClassPath() {
		if (btnVerClassPath == null) {
			btnVerClassPath = new JButton();
			btnVerClassPath.setText("Ver CLASSPATH");
			btnVerClassPath.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					// System.getenv returns null when CLASSPATH is unset, and the text area then
					// starts empty. A plain message shows no icon.
					mostrarMensajeConScroll(System.getenv("CLASSPATH"), "CLASSPATH",
							javax.swing.JOptionPane.PLAIN_MESSAGE);
				}

			});
		}
		return btnVerClassPath;
	}

	/**
	 * Opens the entity-relationship diagram window held in viewDer.
	 */
	private JButton getBtnVerDer() {
		if (btnVerDer == null) {
			btnVerDer = new JButton();
			btnVerDer.setText("Ver DER");
			btnVerDer.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					viewDer();
				}

			});
		}
		return btnVerDer;
	}

	private void viewDer() {
		viewDer.setVisible(true);
	}

	private void viewStar() {
		viewStar.setVisible(true);
	}

	/**
	 * Checked by default; its state is passed to all three jobs and also decides on its own
	 * whether the third, star-schema step runs.
	 */
	private JCheckBox getChkCrearDW() {
		if (chkCrearDW == null) {
			chkCrearDW = new JCheckBox();
			chkCrearDW.setText("Crear DW");
			chkCrearDW.setToolTipText("Crea el esquema en estrella del modelo operacional");
			chkCrearDW.setSelected(true);
		}
		return chkCrearDW;
	}

	/**
	 * Left-aligned row of the four job checkboxes, placed across the top of the connection grid;
	 * the add order sets their left-to-right order on screen, not the order in which Iniciar runs
	 * the jobs.
	 */
	private JPanel getJPanel9() {
		if (jPanel9 == null) {
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setAlignment(FlowLayout.LEFT);
			jPanel9 = new JPanel();
			jPanel9.setLayout(flowLayout);
			jPanel9.add(getChkEliminarTablas(), null);
			jPanel9.add(getChkPoblarTablas(), null);
			jPanel9.add(getChkCrearTablas(), null);
			jPanel9.add(getChkCrearDW(), null);
		}
		return jPanel9;
	}

	/**
	 * Opens the star-schema diagram window held in viewStar.
	 */
	private JButton getBtnVerEsquemaEstrella() {
		if (btnVerEsquemaEstrella == null) {
			btnVerEsquemaEstrella = new JButton();
			btnVerEsquemaEstrella.setText("Ver Esquema Estrella");
			btnVerEsquemaEstrella.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					viewStar();
				}

			});
		}
		return btnVerEsquemaEstrella;
	}

	/**
	 * Needs the scripts directory as the first argument; any further arguments are ignored.
	 */
	@SuppressWarnings({ "deprecation", "static-access" })
	public static void main(String[] args) {
		// Without an argument the program explains the expected command line and exits with status
		// 0 before any frame exists.
		if(args.length==0){
			javax.swing.JOptionPane.showMessageDialog(null, "Debe enviar como argumento la ubicación de los Scripts a ejecutar.\n\n"
					+ "Por ejemplo: \n"
					+ "java -jar practico.jar \"scripts\"");
			System.exit(0);
		}
		// A relative path is kept as given and resolved against the working directory when Iniciar
		// later takes its absolute path.
		ubicacionScripts = new File(args[0]);
		// Rejects a path that does not name an existing directory, again exiting with status 0.
		if(!ubicacionScripts.isDirectory() || !ubicacionScripts.exists()){
			javax.swing.JOptionPane.showMessageDialog(null, new StringBuffer("La unicación \"")
			.append(ubicacionScripts).append("\" no es válida.").toString());
			System.exit(0);
		}
		// Reached only once a valid directory is stored, which the Iniciar action depends on.
		CrearPoblarBDPractico v = new CrearPoblarBDPractico();
		v.setVisible(true);
	}

	/**
	 * This is the default constructor
	 */
	public CrearPoblarBDPractico() {
		// Must run first: it builds every panel and creates cboMotores, whose model is set below.
		initialize();
		consola = new ConsolaEjecucion(this);
		// The third argument is passed as null; the display and progress bar come from the console
		// created just before.
		tubo = new TuboDeDatos(consola.getDisplay(), consola.getBarraProgreso(), null);
		// Engine names come from CrearEliminarTablasBDPractico, while getDriver, establecerUrlBD
		// and establecerUsersMotor only recognise DB2 and MYSQL, compared without regard to case;
		// other names get no driver, URL or credential defaults.
		cboMotores.setModel(new DefaultComboBoxModel<>(CrearEliminarTablasBDPractico.getMotoresDisponibles()));
		// Makes the first listed engine the selection; whenever the selection changes, the combo's
		// item listener rewrites the URL and credential fields for the new engine.
		cboMotores.setSelectedIndex(0);

	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// main shows the frame without pack, so this 645 by 657 size is what appears; the smaller
		// minimum and preferred sizes below do not shrink it, and setResizable(false) keeps it
		// fixed.
		this.setSize(645, 657);
		this.setContentPane(getJContentPane());
		this.setTitle("Crear/poblar tablas de la BD Practico - by Autor Ejemplo 2005");
		this.setMinimumSize(new java.awt.Dimension(420, 147));
		this.setPreferredSize(new java.awt.Dimension(420, 157));
		this.setResizable(false);
		this.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 12));
		// Closing the window ends the JVM, the same effect as the Cancelar button.
		this.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
			}
		});
		
		// Groups the two driver-type radios so that selecting one deselects the other; the getters
		// return the instances already placed in jPanel8.
		ButtonGroup bdr = new ButtonGroup();
		bdr.add(getRadioTipo1());
		bdr.add(getRadioTipo4());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// A single BorderLayout centre slot holds the panel with all six sections.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), java.awt.BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// Each section has a preferred width of 630, so in the 645-wide frame no two fit side by
		// side and the left-aligned flow stacks them one per row; their heights 120 + 85 + 70 + 50
		// + 110 + 155 = 590 plus the flow gaps fit the 657-pixel height.
		if (jPanel == null) {
			jPanel = new JPanel();
			FlowLayout layFlowLayout3 = new FlowLayout();
			layFlowLayout3.setAlignment(FlowLayout.LEFT);
			jPanel.setLayout(layFlowLayout3);
			jPanel.add(getJPanel1(), null);
			jPanel.add(getJPanel2(), null);
			jPanel.add(getJPanel3(), null);
			jPanel.add(getJPanel4(), null);
			jPanel.add(getJPanel5(), null);
			jPanel.add(getJPanel6(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		// Five label and slider pairs; GridLayout fills cells row by row, so adding each label
		// just before its slider puts the label on the left of the same row.
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			java.awt.GridLayout layGridLayout2 = new java.awt.GridLayout();
			layGridLayout2.setRows(5);
			layGridLayout2.setColumns(2);
			jPanel1.setLayout(layGridLayout2);
			jPanel1.add(getLblCantFacturas(), null);
			jPanel1.add(getCantFacturas(), null);
			jPanel1.add(getLblDiasMasMenos(), null);
			jPanel1.add(getDiasMasMenos(), null);
			jPanel1.add(getLblMaxFacturasAnul(), null);
			jPanel1.add(getMaxFacturasAnul(), null);
			jPanel1.add(getLblMaxProdFact(), null);
			jPanel1.add(getMaxProdFact(), null);
			jPanel1.add(getLblCantMaxProdFact(), null);
			jPanel1.add(getCantMaxProdFact(), null);
			jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory
					.createLineBorder(java.awt.Color.darkGray, 3), "Facturas",
					javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.TOP, new java.awt.Font("Dialog",
							java.awt.Font.BOLD, 12), new java.awt.Color(0, 51, 255)));
			// 630 wide so that the flow in getJPanel gives this section a row of its own.
			jPanel1.setPreferredSize(new java.awt.Dimension(630, 120));
		}
		return jPanel1;
	}

	/**
	 * This method initializes cantFacturas
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getCantFacturas() {
		// Range 1 to 30000, starting at 300.
		if (cantFacturas == null) {
			cantFacturas = new JSlider();
			cantFacturas.setMaximum(30000);
			cantFacturas.setMinimum(1);
			// The change listener is attached after this call, so setting the value updates
			// nothing and the hardcoded (300) in the label must be kept equal to it by hand.
			cantFacturas.setValue(300);
			cantFacturas.setPaintLabels(true);
			cantFacturas.addChangeListener(new javax.swing.event.ChangeListener() {

				public void stateChanged(javax.swing.event.ChangeEvent e) {
					// Reads the label through its field; the listener only fires on later value
					// changes, by which time jPanel1 has already built the label.
					lblCantFacturas.setText(new StringBuffer(
							"Cantidad máxima de Facturas: (").append(cantFacturas.getValue())
							.append(")").toString());
				}

			});
		}
		return cantFacturas;
	}

	/**
	 * This method initializes lblCantFacturas
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblCantFacturas() {
		// Right-aligned so the text sits against its slider in the next grid cell.
		if (lblCantFacturas == null) {
			lblCantFacturas = new JLabel();
			lblCantFacturas.setText("Cantidad máxima de Facturas: (300)");
			lblCantFacturas.setHorizontalAlignment(JLabel.RIGHT);
			lblCantFacturas.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 12));
		}
		return lblCantFacturas;
	}

	/**
	 * This method initializes lblDiasMasMenos
	 * 
	 * @return JLabel
	 */
	private JLabel getLblDiasMasMenos() {
		if (lblDiasMasMenos == null) {
			lblDiasMasMenos = new JLabel();
			lblDiasMasMenos.setText("Días +/- a partir de la fecha: (365)");
			lblDiasMasMenos.setHorizontalAlignment(JLabel.RIGHT);
			lblDiasMasMenos.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 12));
		}
		return lblDiasMasMenos;
	}

	/**
	 * This method initializes diasMasMenos
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getDiasMasMenos() {
		// Range 1 to 3650 days, starting at 365; the label's (365) repeats that start value.
		if (diasMasMenos == null) {
			diasMasMenos = new JSlider();
			diasMasMenos.setMaximum(3650);
			diasMasMenos.setMinimum(1);
			diasMasMenos.setValue(365);
			diasMasMenos.addChangeListener(new javax.swing.event.ChangeListener() {

				public void stateChanged(javax.swing.event.ChangeEvent e) {
					lblDiasMasMenos.setText(new StringBuffer(
							"Días +/- a partir de la fecha: (").append(diasMasMenos.getValue())
							.append(")").toString());
				}

			});
		}
		return diasMasMenos;
	}

	/**
	 * This method initializes lblMaxFacturasAnul
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblMaxFacturasAnul() {
		if (lblMaxFacturasAnul == null) {
			lblMaxFacturasAnul = new JLabel();
			lblMaxFacturasAnul.setText("% máximo (apox) de facturas anuladas: (6%)");
			lblMaxFacturasAnul.setHorizontalAlignment(JLabel.RIGHT);
			lblMaxFacturasAnul.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN,
					12));
		}
		return lblMaxFacturasAnul;
	}

	/**
	 * This method initializes maxFacturasAnul
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getMaxFacturasAnul() {
		// A percentage from 1 to 99, starting at 6; the listener adds a % sign, so a value of 12
		// shows as (12%).
		if (maxFacturasAnul == null) {
			maxFacturasAnul = new JSlider();
			maxFacturasAnul.setMinimum(1);
			maxFacturasAnul.setMaximum(99);
			maxFacturasAnul.setValue(6);
			maxFacturasAnul.addChangeListener(new javax.swing.event.ChangeListener() {

				public void stateChanged(javax.swing.event.ChangeEvent e) {
					lblMaxFacturasAnul
							.setText(
									new StringBuffer(
											"% máximo (apox) de facturas anuladas: (").append(
											maxFacturasAnul.getValue()).append("%)").toString());
				}

			});
		}
		return maxFacturasAnul;
	}

	/**
	 * This method initializes lblMaxProdFact
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblMaxProdFact() {
		if (lblMaxProdFact == null) {
			lblMaxProdFact = new JLabel();
			lblMaxProdFact.setText("Máximo de productos por Factura: (10)");
			lblMaxProdFact.setHorizontalAlignment(JLabel.RIGHT);
			lblMaxProdFact.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 12));
		}
		return lblMaxProdFact;
	}

	/**
	 * This method initializes maxProdFact
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getMaxProdFact() {
		// Range 1 to 80, starting at 10, as shown in the label's (10).
		if (maxProdFact == null) {
			maxProdFact = new JSlider();
			maxProdFact.setMaximum(80);
			maxProdFact.setMinimum(1);
			maxProdFact.setValue(10);
			maxProdFact.addChangeListener(new javax.swing.event.ChangeListener() {

				public void stateChanged(javax.swing.event.ChangeEvent e) {
					lblMaxProdFact.setText(new StringBuffer("Máximo de productos por Factura: (")
							.append(maxProdFact.getValue()).append(")").toString());
				}

			});
		}
		return maxProdFact;
	}

	/**
	 * This method initializes lblCantMaxProdFact
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblCantMaxProdFact() {
		if (lblCantMaxProdFact == null) {
			lblCantMaxProdFact = new JLabel();
			lblCantMaxProdFact.setText("Cant. máxima de Prod. pedido: (400)");
			lblCantMaxProdFact.setHorizontalAlignment(JLabel.RIGHT);
			lblCantMaxProdFact
					.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 12));
		}
		return lblCantMaxProdFact;
	}

	/**
	 * This method initializes cantMaxProdFact
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getCantMaxProdFact() {
		// Range 1 to 30000, starting at 400, matching the label's (400).
		if (cantMaxProdFact == null) {
			cantMaxProdFact = new JSlider();
			cantMaxProdFact.setMaximum(30000);
			cantMaxProdFact.setMinimum(1);
			cantMaxProdFact.setValue(400);
			cantMaxProdFact.addChangeListener(new javax.swing.event.ChangeListener() {

				public void stateChanged(javax.swing.event.ChangeEvent e) {
					lblCantMaxProdFact.setText(new StringBuffer(
							"Cant. máxima de Prod. pedido: (")
							.append(cantMaxProdFact.getValue()).append(")").toString());
				}

			});
		}
		return cantMaxProdFact;
	}

	/**
	 * This method initializes jPanel2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		// Three rows of label and slider for customers, disabled accounts and zones.
		if (jPanel2 == null) {
			jPanel2 = new JPanel();
			java.awt.GridLayout layGridLayout4 = new java.awt.GridLayout();
			layGridLayout4.setRows(3);
			layGridLayout4.setColumns(2);
			jPanel2.setLayout(layGridLayout4);
			jPanel2.add(getLblCantClientes(), null);
			jPanel2.add(getCantClientes(), null);
			jPanel2.add(getLblCtasInhab(), null);
			jPanel2.add(getCtasInhab(), null);
			jPanel2.add(getLblCantZonas(), null);
			jPanel2.add(getCantZonas(), null);
			jPanel2.setPreferredSize(new java.awt.Dimension(630, 85));
			jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory
					.createLineBorder(java.awt.Color.darkGray, 3), "Clientes",
					javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.TOP, new java.awt.Font("Dialog",
							java.awt.Font.BOLD, 12), new java.awt.Color(0, 51, 255)));
		}
		return jPanel2;
	}

	/**
	 * This method initializes lblCantClientes
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblCantClientes() {
		if (lblCantClientes == null) {
			lblCantClientes = new JLabel();
			lblCantClientes.setText("Cantidad máxima de Clientes: (100)");
			lblCantClientes.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 12));
			lblCantClientes.setHorizontalAlignment(JLabel.RIGHT);
		}
		return lblCantClientes;
	}

	/**
	 * This method initializes cantClientes
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getCantClientes() {
		// Range 1 to 1000, starting at 100.
		if (cantClientes == null) {
			cantClientes = new JSlider();
			cantClientes.setMaximum(1000);
			cantClientes.setMinimum(1);
			cantClientes.setValue(100);
			cantClientes.addChangeListener(new javax.swing.event.ChangeListener() {

				public void stateChanged(javax.swing.event.ChangeEvent e) {
					lblCantClientes.setText(new StringBuffer(
							"Cantidad máxima de Clientes: (")
							.append(cantClientes.getValue()).append(")").toString());
				}

			});
		}
		return cantClientes;
	}

	/**
	 * This method initializes lblCtasInhab
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblCtasInhab() {
		if (lblCtasInhab == null) {
			lblCtasInhab = new JLabel();
			lblCtasInhab.setText("% máximo (apox) de cuentas inhabiltadas: (6%)");
			lblCtasInhab.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 12));
			lblCtasInhab.setHorizontalAlignment(JLabel.RIGHT);
		}
		return lblCtasInhab;
	}

	/**
	 * This method initializes ctasInhab
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getCtasInhab() {
		// A percentage from 1 to 99, starting at 6, shown with a % sign like the cancelled-invoice
		// slider.
		if (ctasInhab == null) {
			ctasInhab = new JSlider();
			ctasInhab.setMinimum(1);
			ctasInhab.setMaximum(99);
			ctasInhab.setValue(6);
			ctasInhab.addChangeListener(new javax.swing.event.ChangeListener() {

				public void stateChanged(javax.swing.event.ChangeEvent e) {
					lblCtasInhab
							.setText(
									new StringBuffer(
											"% máximo (apox) de cuentas inhabiltadas: (").append(
											ctasInhab.getValue()).append("%)").toString());
				}

			});
		}
		return ctasInhab;
	}

	/**
	 * This method initializes lblCantZonas
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblCantZonas() {
		if (lblCantZonas == null) {
			lblCantZonas = new JLabel();
			lblCantZonas.setText("Cantidad máxima de Zonas: (10)");
			lblCantZonas.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 12));
			lblCantZonas.setHorizontalAlignment(JLabel.RIGHT);
		}
		return lblCantZonas;
	}

	/**
	 * This method initializes cantZonas
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getCantZonas() {
		// Range 1 to 50, starting at 10.
		if (cantZonas == null) {
			cantZonas = new JSlider();
			cantZonas.setMinimum(1);
			cantZonas.setMaximum(50);
			cantZonas.setValue(10);
			cantZonas.addChangeListener(new javax.swing.event.ChangeListener() {

				public void stateChanged(javax.swing.event.ChangeEvent e) {
					lblCantZonas.setText(new StringBuffer("Cantidad máxima de Zonas: (").append(
							cantZonas.getValue()).append(")").toString());
				}

			});
		}
		return cantZonas;
	}

	/**
	 * This method initializes jPanel3
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel3() {
		// Two rows: the seller count and the commission percentage.
		if (jPanel3 == null) {
			jPanel3 = new JPanel();
			java.awt.GridLayout layGridLayout5 = new java.awt.GridLayout();
			layGridLayout5.setRows(2);
			layGridLayout5.setColumns(2);
			jPanel3.setLayout(layGridLayout5);
			jPanel3.add(getLblCantMaxVend(), null);
			jPanel3.add(getCantMaxVend(), null);
			jPanel3.add(getLblCantCom(), null);
			jPanel3.add(getCantCom(), null);
			jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory
					.createLineBorder(java.awt.Color.darkGray, 3), "Vendedores",
					javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.TOP, new java.awt.Font("Dialog",
							java.awt.Font.BOLD, 12), new java.awt.Color(0, 51, 255)));
			jPanel3.setPreferredSize(new java.awt.Dimension(630, 70));
		}
		return jPanel3;
	}

	/**
	 * This method initializes jPanel4
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel4() {
		// GridLayout with one row and no fixed column count, so the label and slider share the row
		// side by side.
		if (jPanel4 == null) {
			jPanel4 = new JPanel();
			java.awt.GridLayout layGridLayout6 = new java.awt.GridLayout();
			layGridLayout6.setRows(1);
			jPanel4.setLayout(layGridLayout6);
			jPanel4.add(getLblCantProv(), null);
			jPanel4.add(getCantProv(), null);
			jPanel4.setPreferredSize(new java.awt.Dimension(630, 50));
			jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory
					.createLineBorder(java.awt.Color.darkGray, 3), "Proveedores",
					javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.TOP, new java.awt.Font("Dialog",
							java.awt.Font.BOLD, 12), new java.awt.Color(0, 51, 255)));
		}
		return jPanel4;
	}

	/**
	 * This method initializes jPanel5
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel5() {
		// Four rows: product count, minimum price, maximum price and category count.
		if (jPanel5 == null) {
			jPanel5 = new JPanel();
			java.awt.GridLayout layGridLayout7 = new java.awt.GridLayout();
			layGridLayout7.setRows(4);
			layGridLayout7.setColumns(2);
			jPanel5.setLayout(layGridLayout7);
			jPanel5.add(getLblCantProd(), null);
			jPanel5.add(getCantProd(), null);
			jPanel5.add(getLblPrecioMin(), null);
			jPanel5.add(getPrecioMin(), null);
			jPanel5.add(getLblPrecioMax(), null);
			jPanel5.add(getPrecioMax(), null);
			jPanel5.add(getLblCantRub(), null);
			jPanel5.add(getCantRub(), null);
			jPanel5.setPreferredSize(new java.awt.Dimension(630, 110));
			jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory
					.createLineBorder(java.awt.Color.darkGray, 3), "Productos",
					javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.TOP, new java.awt.Font("Dialog",
							java.awt.Font.BOLD, 12), new java.awt.Color(0, 51, 255)));
		}
		return jPanel5;
	}

	/**
	 * This method initializes jPanel6
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() {
		// Connection settings fill the centre and the button bar sits below them.
		if (jPanel6 == null) {
			jPanel6 = new JPanel();
			jPanel6.setLayout(new java.awt.BorderLayout());
			jPanel6.add(getJPanel7(), java.awt.BorderLayout.SOUTH);
			jPanel6.add(getJPanel8(), java.awt.BorderLayout.CENTER);
			jPanel6.setPreferredSize(new java.awt.Dimension(630, 155));
			jPanel6.setBorder(javax.swing.BorderFactory.createEtchedBorder(
					javax.swing.border.EtchedBorder.RAISED));
		}
		return jPanel6;
	}

	/**
	 * This method initializes lblCantMaxVend
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblCantMaxVend() {
		if (lblCantMaxVend == null) {
			lblCantMaxVend = new JLabel();
			lblCantMaxVend.setText("Cantidad máxima de Vendedores: (50)");
			lblCantMaxVend.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 12));
			lblCantMaxVend.setHorizontalAlignment(JLabel.RIGHT);
		}
		return lblCantMaxVend;
	}

	/**
	 * This method initializes cantMaxVend
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getCantMaxVend() {
		// No setValue: JSlider's no-argument constructor starts at 50 in a 0 to 100 range, and
		// narrowing it to 1 to 100 keeps 50, which is the (50) in the label.
		if (cantMaxVend == null) {
			cantMaxVend = new JSlider();
			cantMaxVend.setMaximum(100);
			cantMaxVend.setMinimum(1);
			cantMaxVend.addChangeListener(new javax.swing.event.ChangeListener() {

				public void stateChanged(javax.swing.event.ChangeEvent e) {
					lblCantMaxVend.setText(new StringBuffer(
							"Cantidad máxima de Vendedores: (")
							.append(cantMaxVend.getValue()).append(")").toString());
				}

			});
		}
		return cantMaxVend;
	}

	/**
	 * This method initializes lblCantCom
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblCantCom() {
		if (lblCantCom == null) {
			lblCantCom = new JLabel();
			lblCantCom.setText("% máximo de Comisión: (15%)");
			lblCantCom.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 12));
			lblCantCom.setHorizontalAlignment(JLabel.RIGHT);
		}
		return lblCantCom;
	}

	/**
	 * This method initializes cantCom
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getCantCom() {
		// setValue(15) runs while the default 0 to 100 range is in force; 15 also lies inside the
		// final 1 to 99 range, so the later limit changes leave it alone.
		if (cantCom == null) {
			cantCom = new JSlider();
			cantCom.setValue(15);
			cantCom.setMaximum(99);
			cantCom.setMinimum(1);
			cantCom.addChangeListener(new javax.swing.event.ChangeListener() {

				public void stateChanged(javax.swing.event.ChangeEvent e) {
					lblCantCom.setText(new StringBuffer("% máximo de Comisión: (").append(
							cantCom.getValue()).append("%)").toString());
				}

			});
		}
		return cantCom;
	}

	/**
	 * This method initializes lblCantProv
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblCantProv() {
		if (lblCantProv == null) {
			lblCantProv = new JLabel();
			lblCantProv.setText("Cantidad máxima de Proveedores: (50)");
			lblCantProv.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 12));
			lblCantProv.setHorizontalAlignment(JLabel.RIGHT);
		}
		return lblCantProv;
	}

	/**
	 * This method initializes cantProv
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getCantProv() {
		// Only the minimum is set, so the range is 1 to the default 100 and the value stays at the
		// default 50 that the label shows.
		if (cantProv == null) {
			cantProv = new JSlider();
			cantProv.setMinimum(1);
			cantProv.addChangeListener(new javax.swing.event.ChangeListener() {

				public void stateChanged(javax.swing.event.ChangeEvent e) {
					lblCantProv.setText(new StringBuffer(
							"Cantidad máxima de Proveedores: (")
							.append(cantProv.getValue()).append(")").toString());
				}

			});
		}
		return cantProv;
	}

	/**
	 * This method initializes lblCantProd
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblCantProd() {
		if (lblCantProd == null) {
			lblCantProd = new JLabel();
			lblCantProd.setText("Cantidad máxima de Productos: (500)");
			lblCantProd.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 12));
			lblCantProd.setHorizontalAlignment(JLabel.RIGHT);
		}
		return lblCantProd;
	}

	/**
	 * This method initializes cantProd
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getCantProd() {
		// Range 1 to 10000, starting at 500.
		if (cantProd == null) {
			cantProd = new JSlider();
			cantProd.setMaximum(10000);
			cantProd.setMinimum(1);
			cantProd.setValue(500);
			cantProd.addChangeListener(new javax.swing.event.ChangeListener() {

				public void stateChanged(javax.swing.event.ChangeEvent e) {
					lblCantProd.setText(new StringBuffer(
							"Cantidad máxima de Productos: (")
							.append(cantProd.getValue()).append(")").toString());
				}

			});
		}
		return cantProd;
	}

	/**
	 * This method initializes lblPrecioMin
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblPrecioMin() {
		if (lblPrecioMin == null) {
			lblPrecioMin = new JLabel();
			lblPrecioMin.setText("Precio mínimo por Producto: ($1)");
			lblPrecioMin.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 12));
			lblPrecioMin.setHorizontalAlignment(JLabel.RIGHT);
		}
		return lblPrecioMin;
	}

	/**
	 * This method initializes precioMin
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getPrecioMin() {
		// Range 1 to 10, starting at 1; the listener prints it after a $ sign, e.g. ($7).
		if (precioMin == null) {
			precioMin = new JSlider();
			precioMin.setMaximum(10);
			precioMin.setMinimum(1);
			precioMin.setValue(1);
			precioMin.addChangeListener(new javax.swing.event.ChangeListener() {

				public void stateChanged(javax.swing.event.ChangeEvent e) {
					lblPrecioMin.setText(new StringBuffer("Precio mínimo por Producto: ($").append(
							precioMin.getValue()).append(")").toString());
				}

			});
		}
		return precioMin;
	}

	/**
	 * This method initializes lblPrecioMax
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblPrecioMax() {
		if (lblPrecioMax == null) {
			lblPrecioMax = new JLabel();
			lblPrecioMax.setText("Precio máximo por Producto: ($500)");
			lblPrecioMax.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 12));
			lblPrecioMax.setHorizontalAlignment(JLabel.RIGHT);
		}
		return lblPrecioMax;
	}

	/**
	 * This method initializes precioMax
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getPrecioMax() {
		// setMaximum runs before setMinimum: the default value 50 lies within 0 to 1000, raising
		// the minimum to 10 keeps it valid, and setValue(500) then sets the start. The two price
		// sliders do not constrain each other; their ranges 1 to 10 and 10 to 1000 only meet at
		// 10.
		if (precioMax == null) {
			precioMax = new JSlider();
			precioMax.setMaximum(1000);
			precioMax.setMinimum(10);
			precioMax.setValue(500);
			precioMax.addChangeListener(new javax.swing.event.ChangeListener() {

				public void stateChanged(javax.swing.event.ChangeEvent e) {
					lblPrecioMax.setText(new StringBuffer("Precio máximo por Producto: ($").append(
							precioMax.getValue()).append(")").toString());
				}

			});
		}
		return precioMax;
	}

	/**
	 * This method initializes lblCantRub
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblCantRub() {
		if (lblCantRub == null) {
			lblCantRub = new JLabel();
			lblCantRub.setText("Cantidad máxima de Rubros: (10)");
			lblCantRub.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 12));
			lblCantRub.setHorizontalAlignment(JLabel.RIGHT);
		}
		return lblCantRub;
	}

	/**
	 * This method initializes cantRub
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getCantRub() {
		// Only the minimum is set, giving a range of 1 to the default 100, starting at 10.
		if (cantRub == null) {
			cantRub = new JSlider();
			cantRub.setMinimum(1);
			cantRub.setValue(10);
			cantRub.addChangeListener(new javax.swing.event.ChangeListener() {

				public void stateChanged(javax.swing.event.ChangeEvent e) {
					lblCantRub.setText(new StringBuffer("Cantidad máxima de Rubros: (").append(
							cantRub.getValue()).append(")").toString());
				}

			});
		}
		return cantRub;
	}

	/**
	 * This method initializes chkEliminarTablas
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getChkEliminarTablas() {
		// Dropping tables forces table creation: while this box is checked, Crear Tablas is
		// checked and greyed out; unchecking it only re-enables Crear Tablas and leaves it
		// checked.
		if (chkEliminarTablas == null) {
			chkEliminarTablas = new JCheckBox();
			chkEliminarTablas.setText("Eliminar tablas");
			chkEliminarTablas.setSelected(true);
			chkEliminarTablas.setEnabled(true);
			chkEliminarTablas.addItemListener(new java.awt.event.ItemListener() {

				public void itemStateChanged(java.awt.event.ItemEvent e) {
					// Reads chkCrearTablas through its field; the listener fires only on later
					// clicks, after jPanel9 has built both boxes.
					if (chkEliminarTablas.isSelected()) {
						chkCrearTablas.setSelected(true);
						chkCrearTablas.setEnabled(false);
					}
					else {
						chkCrearTablas.setEnabled(true);
					}
				}

			});
		}
		return chkEliminarTablas;
	}

	/**
	 * This method initializes chkCrearTablas
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getChkCrearTablas() {
		// Starts checked and disabled to match Eliminar tablas starting checked, because that
		// box's listener only reacts to later changes.
		if (chkCrearTablas == null) {
			chkCrearTablas = new JCheckBox();
			chkCrearTablas.setText("Crear Tablas");
			chkCrearTablas.setSelected(true);
			chkCrearTablas.setEnabled(false);
			chkCrearTablas.addItemListener(new java.awt.event.ItemListener() {

				public void itemStateChanged(java.awt.event.ItemEvent e) {

				}

			});
		}
		return chkCrearTablas;
	}

	/**
	 * This method initializes chkPoblarTablas
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getChkPoblarTablas() {
		// Has no listener; Iniciar reads its state when clicked.
		if (chkPoblarTablas == null) {
			chkPoblarTablas = new JCheckBox();
			chkPoblarTablas.setText("Poblar la BD");
			chkPoblarTablas.setSelected(true);
		}
		return chkPoblarTablas;
	}

	/**
	 * This method initializes jPanel7
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel7() {
		// Button bar placed below the connection grid; the two action buttons come first, then the
		// three viewers.
		if (jPanel7 == null) {
			jPanel7 = new JPanel();
			jPanel7.setLayout(new FlowLayout());
			jPanel7.add(getBtnIniciar(), null);
			jPanel7.add(getBtnCancelar(), null);
			jPanel7.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.black, 1));
			jPanel7.add(getBtnVerClassPath(), null);
			jPanel7.add(getBtnVerDer(), null);
			jPanel7.add(getBtnVerEsquemaEstrella(), null);
		}
		return jPanel7;
	}

	/**
	 * This method initializes btnIniciar
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnIniciar() {
		if (btnIniciar == null) {
			btnIniciar = new JButton();
			btnIniciar.setText("Iniciar!");
			btnIniciar.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Clears the output of any earlier run before showing the console above this
					// frame.
					consola.getDisplay().setText("");
					consola.setVisible(true);
					consola.setAlwaysOnTop(true);
					// Table creation runs first; this job gets the Eliminar flag and false as its
					// last argument, while the star-schema job below differs only by passing true.
					if (chkCrearTablas.isSelected()) {
						// Engine, driver and connection values are read again on every click, so
						// edits made since the last run take effect.
						CrearEliminarTablasBDPractico crear = new CrearEliminarTablasBDPractico(
								tubo, getDriver(getCboMotores().getSelectedItem().toString()),
								dsnName.getText(), cboMotores.getSelectedItem().toString(),
								ubicacionScripts.getAbsolutePath(), chkEliminarTablas
										.isSelected(), getUrlDB().getText(), getUserName().getText(),
								getPassword().getText(), chkCrearDW.isSelected(), false);
						crear.crear();
					}

					// Population comes after the table step returns; it gets the fifteen slider
					// values in the order the panels show them, followed by the same connection
					// values.
					if (chkPoblarTablas.isSelected()) {
						PoblarBD poblar = new PoblarBD(getCantFacturas().getValue(), getDiasMasMenos()
								.getValue(), getMaxFacturasAnul().getValue(), getMaxProdFact()
								.getValue(), getCantMaxProdFact().getValue(), getCantClientes()
								.getValue(), getCtasInhab().getValue(), getCantZonas().getValue(),
								getCantMaxVend().getValue(), getCantCom().getValue(), getCantProv()
										.getValue(), getCantProd().getValue(),
								getPrecioMin().getValue(), getPrecioMax().getValue(), getCantRub()
										.getValue(), tubo, getDriver(getCboMotores().getSelectedItem()
										.toString()), dsnName.getText(), cboMotores.getSelectedItem()
										.toString(), ubicacionScripts.getAbsolutePath(), getUrlDB()
										.getText(), getUserName().getText(), getPassword().getText(),
								chkCrearDW.isSelected());
						poblar.poblar();
					}
					
					// The star-schema step comes last, after any population.
					if(chkCrearDW.isSelected()){
						CrearEliminarTablasBDPractico crear = new CrearEliminarTablasBDPractico(
								tubo, getDriver(getCboMotores().getSelectedItem().toString()),
								dsnName.getText(), cboMotores.getSelectedItem().toString(),
								ubicacionScripts.getAbsolutePath(), chkEliminarTablas
										.isSelected(), getUrlDB().getText(), getUserName().getText(),
								getPassword().getText(), chkCrearDW.isSelected(), true);
						crear.crear();
					}
				}

			});
		}
		return btnIniciar;
	}

	/**
	 * Returns the ODBC bridge class whenever Tipo 1 is selected; otherwise it matches the engine
	 * without regard to case, e.g. Tipo 4 with mysql gives com.mysql.jdbc.Driver. Any other engine
	 * under Tipo 4 yields null, which is what the jobs then receive as the driver.
	 */
	private String getDriver(String motor) {
		if (getRadioTipo1().isSelected()) return "sun.jdbc.odbc.JdbcOdbcDriver";
		if (motor.equalsIgnoreCase("DB2")) return "com.ibm.db2.jcc.DB2Driver";
		if (motor.equalsIgnoreCase("MYSQL")) return "com.mysql.jdbc.Driver";
		return null;
	}

	/**
	 * This method initializes btnCancelar
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnCancelar() {
		if (btnCancelar == null) {
			btnCancelar = new JButton();
			btnCancelar.setText("Cancelar");
			btnCancelar.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Ends the JVM at once with status 0.
					System.exit(0);
				}

			});
		}
		return btnCancelar;
	}

	/**
	 * This method initializes jPanel8
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel8() {
		if (jPanel8 == null) {
			// Row 0: the checkbox panel spans all five columns and stretches across them.
			java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints15.gridwidth = 5;
			gridBagConstraints15.gridy = 0;
			jLabel5 = new JLabel();
			jLabel4 = new JLabel();
			java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
			jLabel3 = new JLabel();
			jLabel1 = new JLabel();
			java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
			jPanel8 = new JPanel();
			jPanel8.setLayout(new java.awt.GridBagLayout());
			jPanel8.setPreferredSize(new java.awt.Dimension(439, 300));
			gridBagConstraints3.gridx = 4;
			gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.insets = new java.awt.Insets(5, 5, 2, 3);
			// Row 1: the engine label and combo, then the driver label and both radio buttons in
			// columns 2 to 4.
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.insets = new java.awt.Insets(5, 10, 6, 5);
			gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 1;
			// Columns 1 and 4 carry horizontal weight, so they absorb spare width while the label
			// columns keep their preferred size.
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.insets = new java.awt.Insets(3, 5, 4, 8);
			// Row 2: the DSN label, the DSN field spanning columns 1 and 2, then the URL label and
			// field.
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 2;
			gridBagConstraints6.insets = new java.awt.Insets(5, 2, 6, 5);
			gridBagConstraints6.anchor = java.awt.GridBagConstraints.EAST;
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.gridy = 2;
			gridBagConstraints7.gridwidth = 2;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.insets = new java.awt.Insets(3, 5, 4, 10);
			gridBagConstraints8.gridx = 3;
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints8.insets = new java.awt.Insets(0, 10, 0, 0);
			gridBagConstraints9.gridx = 4;
			gridBagConstraints9.gridy = 1;
			gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints9.insets = new java.awt.Insets(0, 10, 0, 0);
			gridBagConstraints10.gridx = 3;
			gridBagConstraints10.gridy = 2;
			gridBagConstraints10.anchor = java.awt.GridBagConstraints.EAST;
			gridBagConstraints10.insets = new java.awt.Insets(0, 0, 0, 10);
			jLabel1.setText("Url:");
			jLabel1.setToolTipText("");
			gridBagConstraints11.gridx = 4;
			gridBagConstraints11.gridy = 2;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints11.insets = new java.awt.Insets(0, 0, 0, 10);
			gridBagConstraints12.gridx = 2;
			gridBagConstraints12.gridy = 1;
			gridBagConstraints12.insets = new java.awt.Insets(0, 10, 0, 0);
			jLabel3.setText("Driver Jdbc:");
			// Row 3: the user label, the user area spanning columns 1 and 2, then the password
			// label and area.
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.gridy = 3;
			gridBagConstraints13.anchor = java.awt.GridBagConstraints.EAST;
			gridBagConstraints13.insets = new java.awt.Insets(0, 0, 0, 5);
			jLabel4.setText("User name:");
			gridBagConstraints14.gridx = 3;
			gridBagConstraints14.gridy = 3;
			gridBagConstraints14.anchor = java.awt.GridBagConstraints.EAST;
			gridBagConstraints14.insets = new java.awt.Insets(0, 0, 0, 10);
			jLabel5.setText("Password:");
			gridBagConstraints16.gridx = 1;
			gridBagConstraints16.gridy = 3;
			gridBagConstraints16.weightx = 1.0;
			// Only row 3 carries vertical weight, so spare height in the panel goes to that row.
			gridBagConstraints16.weighty = 1.0;
			gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints16.insets = new java.awt.Insets(0, 0, 0, 10);
			gridBagConstraints16.gridwidth = 2;
			gridBagConstraints17.gridx = 4;
			gridBagConstraints17.gridy = 3;
			gridBagConstraints17.weightx = 1.0;
			gridBagConstraints17.weighty = 1.0;
			gridBagConstraints17.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints17.insets = new java.awt.Insets(0, 0, 0, 10);
			// jLabel1 and jLabel3 to jLabel5 are created at the top of this method rather than by
			// getters, so they exist only once this method has run.
			jPanel8.add(getJLabel(), gridBagConstraints4);
			jPanel8.add(getCboMotores(), gridBagConstraints5);
			jPanel8.add(getJLabel2(), gridBagConstraints6);
			jPanel8.add(getDsnName(), gridBagConstraints7);
			jPanel8.add(getRadioTipo4(), gridBagConstraints9);
			jPanel8.add(getRadioTipo1(), gridBagConstraints8);
			jPanel8.add(jLabel1, gridBagConstraints10);
			jPanel8.add(getUrlDB(), gridBagConstraints11);
			jPanel8.add(jLabel3, gridBagConstraints12);
			jPanel8.add(jLabel4, gridBagConstraints13);
			jPanel8.add(jLabel5, gridBagConstraints14);
			jPanel8.add(getUserName(), gridBagConstraints16);
			jPanel8.add(getPassword(), gridBagConstraints17);
			jPanel8.add(getJPanel9(), gridBagConstraints15);
		}
		return jPanel8;
	}

	/**
	 * This method initializes cboMotores
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getCboMotores() {
		// Created empty; the constructor supplies the engine list after initialize has placed the
		// combo.
		if (cboMotores == null) {
			cboMotores = new JComboBox<>();
			cboMotores.setPreferredSize(new java.awt.Dimension(100, 20));
			cboMotores.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
			cboMotores.setSelectedIndex(-1);
			cboMotores.addItemListener(new java.awt.event.ItemListener() {

				// A selection change delivers a deselect and a select event, so both updates run
				// twice against the same new selection; the URL is set before the credentials, and
				// neither update depends on the other.
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					establecerUrlBD(getCboMotores().getSelectedItem().toString());
					establecerUsersMotor(getCboMotores().getSelectedItem().toString());
				}

			});
		}
		return cboMotores;
	}

	/**
	 * Matches DB2 or MYSQL without regard to case; any other engine leaves the user and password
	 * fields as they were, for instance still db2admin from the defaults.
	 */
	private void establecerUsersMotor(String motor) {
		if (motor.toUpperCase().equals("DB2")) {
			getUserName().setText("db2admin");
			getPassword().setText("db2admin");
		}
		else if (motor.toUpperCase().equals("MYSQL")) {
			getUserName().setText("root");
			getPassword().setText("root");
		}
	}

	private void establecerUrlBD(String motor) {
		if (getRadioTipo1().isSelected()) getUrlDB().setText("jdbc:odbc:");
		else if (motor.toUpperCase().equals("DB2")) getUrlDB().setText("jdbc:db2://localhost:50000/");
		else if (motor.toUpperCase().equals("MYSQL")) getUrlDB().setText("jdbc:mysql://localhost:3306/");
	}

	/**
	 * This method initializes jLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			jLabel.setText(" Motor: ");
		}
		return jLabel;
	}

	/**
	 * This method initializes jLabel2
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel2() {
		if (jLabel2 == null) {
			jLabel2 = new JLabel();
			jLabel2.setText("DSN o BD Name:  ");
		}
		return jLabel2;
	}

	/**
	 * This method initializes dsnName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getDsnName() {
		// Starts as practico, so Iniciar begins enabled.
		if (dsnName == null) {
			dsnName = new JTextField();
			dsnName.setPreferredSize(new java.awt.Dimension(200, 20));
			dsnName.setText("practico");
			dsnName.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyTyped(java.awt.event.KeyEvent e) {
					// A blank or whitespace-only name disables Iniciar. Only typed keys update
					// this state, checked once the field holds the typed key.
					javax.swing.SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							btnIniciar.setEnabled(!dsnName.getText().trim().equals(""));
						}
					});
				}

			});
		}
		return dsnName;
	}
}
