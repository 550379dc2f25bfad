package ar.com.lanrilix.j2se.jdbc.practico;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewDer extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel img = null;
	private String imagen = null;
	private String title = null;
	
	/**
	 * Crea la ventana que muestra la imagen indicada con el titulo dado
	 */
	public ViewDer(String imagen,String title) {
		super();
		this.imagen = imagen;
		this.title = title;
		initialize();
	}

	/**
	 * Inicializa la ventana, ajustando su tamaño al de la imagen
	 */
	private void initialize() {
        // Must run before setSize, because getJContentPane creates the img label that setSize
        // reads.
        this.setContentPane(getJContentPane());		
		// The extra 8 and 33 pixels leave room for the frame borders and title bar around the
		// image.
		this.setSize(img.getIcon().getIconWidth()+8,img.getIcon().getIconHeight()+33);
        this.setTitle(title);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if(jContentPane == null) {
			img = new JLabel();
			img.setText("");
			// The path is relative to the process working directory.
			img.setIcon(new ImageIcon("./img/"+imagen));
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(img, BorderLayout.CENTER);
		}
		return jContentPane;
	}

}
