/*
 * Gathers messages from repeated show calls into a list and shows them together in one scrollable
 * message dialog when flush is called, then empties the list. Every show call overwrites
 * messageType, so the dialog icon follows the severity of the most recent call, not the highest
 * one.
 */
package de.kl.vis.lib.util;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ErrorHandlerGui implements ErrorHandlerI
{

    private static final long  serialVersionUID = 1L;

    private Component          parent           = null;

    private String             title            = null;

    /**
     * Until the first show call, the message type is ERROR_MESSAGE.
     */
    private int                messageType      = JOptionPane.ERROR_MESSAGE;

    private ArrayList<String>  content          = new ArrayList<String>();

    public ErrorHandlerGui(Component parent, String title)
    {
        this.parent = parent;
        this.title = title;
        this.content.clear();
    }

    @Override
    public void show(String errorMessage, int severity)
    {
        this.setSeverity(severity);
        this.content.add(errorMessage);
    }

    @Override
    public void show(ArrayList<String> errorMessages, int severity)
    {
        this.setSeverity(severity);
        this.content.addAll(errorMessages);
    }

    @Override
    public void flush()
    {
        // When the list is empty, no dialog appears at all.
        if (this.content.size() > 0)
        {
            final JTextArea taContent = new JTextArea();
            String strContent = "";
            for (final String line : this.content)
            {
                // Each message becomes its own line, and every line ends with a newline; for
                // example, ["a","b"] becomes "a\nb\n".
                strContent += line + "\n";
            }
            taContent.setText(strContent);

            final JScrollPane spContent = new JScrollPane(taContent);
            // The fixed 400x300 viewport makes long lists scroll instead of growing the dialog.
            spContent.setPreferredSize(new Dimension(400, 300));

            JOptionPane.showMessageDialog(this.parent, spContent, this.title, this.messageType);

            // The list is cleared only after the modal dialog returns, so a later flush shows only
            // messages added after this one.
            this.content.clear();
        }
    }

    private void setSeverity(int severity)
    {
        switch (severity)
        {
            case SEVERITY_INFORMATION:
                this.messageType = JOptionPane.INFORMATION_MESSAGE;
                break;
            case SEVERITY_WARNING:
                this.messageType = JOptionPane.WARNING_MESSAGE;
                break;
            case SEVERITY_ERROR:
                this.messageType = JOptionPane.ERROR_MESSAGE;
                break;
            default:
                // Any value other than the three constants, such as 0 or 4, falls back to the
                // information icon.
                this.messageType = JOptionPane.INFORMATION_MESSAGE;
        }
    }
}
