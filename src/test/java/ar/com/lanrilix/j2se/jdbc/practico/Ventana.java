package ar.com.lanrilix.j2se.jdbc.practico;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * The program's window, started by its main as a user does, driven from the tests.
 */
class Ventana implements AutoCloseable {

	final CrearPoblarBDPractico frame;

	Ventana() throws Exception {
		CrearPoblarBDPractico.main(new String[] { "scripts" });
		frame = edt(() -> (CrearPoblarBDPractico) Arrays.stream(Frame.getFrames())
				.filter(f -> f instanceof CrearPoblarBDPractico && f.isVisible()).reduce((a, b) -> b).get());
	}

	/** Components of a type, in the order they were added. */
	<T extends Component> List<T> todos(Class<T> tipo) {
		List<T> result = new ArrayList<>();
		juntar(frame.getContentPane(), tipo, result);
		return result;
	}

	private static <T extends Component> void juntar(Container c, Class<T> tipo, List<T> result) {
		for (Component hijo : c.getComponents()) {
			if (tipo.isInstance(hijo))
				result.add(tipo.cast(hijo));
			if (hijo instanceof Container)
				juntar((Container) hijo, tipo, result);
		}
	}

	void motor(String motor) throws Exception {
		edt(() -> {
			todos(JComboBox.class).get(0).setSelectedItem(motor);
			return null;
		});
	}

	void click(String texto) throws Exception {
		edt(() -> {
			todos(AbstractButton.class).stream().filter(b -> b.getText().equals(texto)).findFirst().get().doClick();
			return null;
		});
	}

	/** Clicks Iniciar! and returns what the console shows once the run ends. */
	String iniciar() throws Exception {
		click("Iniciar!");
		return edt(() -> frame.consola.getDisplay().getText());
	}

	@Override
	public void close() throws Exception {
		edt(() -> {
			frame.consola.dispose();
			frame.dispose();
			return null;
		});
	}

	static <T> T edt(Callable<T> tarea) throws Exception {
		List<T> result = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.add(tarea.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get(0);
	}
}
