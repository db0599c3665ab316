/*
 * Shows a Swing window that fetches the URL typed into a text field and displays the raw response
 * text in a read-only, word-wrapped text area. Pressing Enter in the field and clicking the button
 * both go through Lyssnare to nySida, which replaces the area's text. The constructor loads the
 * default address once before the window is shown, and closing the window ends the program.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

 class Uppgift2a  extends JFrame {

    private String svar; // svaret, d.v.s. det som anropet mot URL:en ger
    private JTextField field;
    private JTextArea ta = new JTextArea();
    private String nyadress = "http://www.dsv.su.se";
    private String adress = "";
    /**
     * Lets the inner listener class reach this frame's nySida.
     */
    private Uppgift2a up = this;
  
    Uppgift2a() { // KONSTRUKTOR
        super("UPPGIFT 2a"); // titel

		 JPanel  panel = new JPanel();
        panel.setBackground(Color.blue.darker());
        JLabel label = new JLabel("URL-adress: ");
        label.setForeground(Color.yellow);
        panel.add(label);
        field = new JTextField(40);
        field.setText("http://www.dsv.su.se");
        field.addActionListener(new Lyssnare());
        panel.add(field);
      	JButton button = new JButton(" SEARCH ");
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        button.addActionListener(new Lyssnare());
        panel.add(button);
        getContentPane().add(panel, BorderLayout.NORTH);

        addWindowListener(new Close());

        // adress starts as "", so this branch always runs during construction and fills the text
        // area with the default page.
        if (adress != nyadress) {
            adress = nyadress;
            nySida(adress);
        }

        JScrollPane sp = new JScrollPane(ta);
        ta.setLineWrap(true);
        ta.setWrapStyleWord(true);
        ta.setEditable(false);
        getContentPane().add(sp);
        setSize(700,500);
        setLocation(45,40);

        show();

	 	}

   
    public void nySida(String address) {
        // Resetting svar first means a failed fetch leaves the area empty instead of showing the
        // previous page; errors go only to stderr.
        svar = "";
        try {
            URL url = new URL(address); // bilda upp ett URL-objekt
            BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
            String line = "";
            StringBuffer sb = new StringBuffer();
            while ((line = reader.readLine()) != null) sb.append(line+"\n");
            reader.close();
            svar = sb.toString();
        } catch (MalformedURLException ex) {
            System.err.println("Error: " + ex);
        } catch (IOException ex) {
            System.err.println("Error: " + ex);
        }
        ta.setText(svar);
    }

  class Lyssnare implements ActionListener{
        public void actionPerformed(ActionEvent ae){
            // Runs on the event thread, so the window stays unresponsive until the whole page has
            // been read.
            up.nySida(field.getText());
        }
    }

    static class Close extends WindowAdapter {

        /**
         * Ends the whole JVM, not just this window.
         */
        public void windowClosing(WindowEvent e) { System.exit(0); }

    }

  
    public static void main(String args[]) {
         new Uppgift2a();
    }

}
