/*
 * Provides the Java tab of the About dialog: a label and a read-only field showing the running
 * JVM's vendor and version. initContent switches the panel to GridBagLayout and asks
 * createJavaInfo to put the pair in row 0. createJavaInfo takes a target panel and a row index,
 * and places the label in column 0 and the field in column 1 of that row.
 */
package de.kl.vis.lib.swing.dialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class JavaInfoPanel extends JPanel
{
    static final long serialVersionUID = 1L;

    JLabel lJavaVersion = new JLabel();

    JTextField tfJavaVersion = new JTextField();

    // Java3D-information
    JLabel lJava3dInfo = new JLabel();

    JScrollPane spJava3dInfo = new JScrollPane();

    JTextArea taJava3dInfo = new JTextArea();

    // Canvas3D-information
    JLabel lCanvasInfo = new JLabel();

    JScrollPane spCanvasInfo = new JScrollPane();

    JTextArea taCanvasInfo = new JTextArea();

    JavaInfoPanel()
    {
        this.initContent();
    }

    private void initContent()
    {
        this.setLayout(new GridBagLayout());
        this.createJavaInfo(this, 0);
    }

        private void createJavaInfo(JPanel panel, int position)
        {
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = new Insets(10, 5, 10, 5);

            this.lJavaVersion.setText("Java-Version");
            gbc.gridx = 0;
            gbc.gridy = position;
            gbc.gridwidth = 1;
            panel.add(this.lJavaVersion, gbc);

            // The field text is the java.vendor and java.version system properties joined by one
            // space.
            this.tfJavaVersion.setText(System.getProperty("java.vendor") + " "
                    + System.getProperty("java.version"));
            this.tfJavaVersion.setEditable(false);
            // The field is enabled but not editable, so the text keeps its normal colour and can
            // still be selected, while the user cannot change it.
            this.tfJavaVersion.setEnabled(true);
            gbc.gridx = 1;
            gbc.gridy = position;
            gbc.gridwidth = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            panel.add(this.tfJavaVersion, gbc);
        }

}
