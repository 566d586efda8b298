/*
 * Answers PrintManager's binder calls in a Robolectric test so that an app's print requests run
 * end to end. install registers an object of this class as the print service. Each print call
 * records a job in the shared jobs map, returns the job with an intent sender for the print
 * dialog, and drives the app's document adapter through start and layout. The layout callback
 * starts the write into a temporary file, and the layout or write callback picks the job's final
 * state, completed or cancelled, before finish is called on the adapter. getPrintJobInfo reads
 * that same map, so a job shows its final state only once those callbacks have run.
 */
package host;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.ICancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.ILayoutResultCallback;
import android.print.IPrintDocumentAdapter;
import android.print.IPrintManager;
import android.print.IWriteResultCallback;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentInfo;
import android.print.PrintJobId;
import android.print.PrintJobInfo;
import android.print.PrintManager;

import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for Android's print system (its print manager service, the print spooler and the
 * spooler's print dialog), which Robolectric does not have: the "print" service that PrintManager
 * talks to. As the system does, it makes a print job for each print (created), starts the print
 * dialog (an activity, android.print.PRINT_DIALOG) and runs the app's document adapter through the
 * dialog: start, layout, then write into the job's file. The dialog's user then presses Print: the
 * job is completed and its document printed (the stand-in prints its size); when the write failed
 * there is nothing to print and the job is cancelled. Last the adapter is finished. The job's state
 * is read through the service, as PrintJob does. It also writes a one-page PDF, target/host-example.pdf,
 * for a calls file to print.
 */
public final class PrintServiceStandIn {
    /**
     * Kept so that print can build the dialog's PendingIntent from an application context.
     */
    private final Application app;
    /**
     * Jobs by id: written by print and by the adapter's callbacks, which may come on other
     * threads, and read by getPrintJobInfo. Entries are never removed.
     */
    private final Map<PrintJobId, PrintJobInfo> jobs = new ConcurrentHashMap<>();

    private PrintServiceStandIn(Application app) {
        this.app = app;
    }

    /** Registers the print service, and the printing feature, for contexts created from now on. */
    static void install(Application app) throws IOException {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PRINTING, true);
        // The delegating proxy sends each IPrintManager call to the public method here with the
        // same name and parameter types, so print and getPrintJobInfo must keep those exact
        // signatures.
        ShadowServiceManager.addBinderService(Context.PRINT_SERVICE, IPrintManager.class,
                ReflectionHelpers.createDelegatingProxy(IPrintManager.class, new PrintServiceStandIn(app))); // its calls that are not here answer nothing
        // Written on every install; Files.write replaces any file already at this path.
        writePdf(new File("target/host-example.pdf"), "Example Shop - order #1001 - 10.00 CAD");
    }

    /** A one-page PDF (PDF 1.4, its cross-reference table worked out here) showing one line of text. */
    private static void writePdf(File file, String text) throws IOException {
        // Text operators: font F1 at 12 points, placed 20 units from the left and 260 up on the
        // 300 by 300 page that object 3 defines.
        String content = "BT /F1 12 Tf 20 260 Td (" + text + ") Tj ET";
        // Object numbers follow array order from 1, so the references inside (2 0 R for the page
        // tree, 3 for the page, 4 for the content stream, 5 for the font) depend on this order.
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 300] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // Entry 0 is the free head of the table, so the count is one more than the objects: here
        // "0 6".
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // Each entry holds the offset where its object starts, taken before the object is
            // appended, and every entry is exactly 20 bytes. The first object starts right after
            // the 9-character header, giving 0000000009 00000 n.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref must give the offset of the xref keyword, which comes right after the last
        // object.
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        file.getParentFile().mkdirs();
        // ISO-8859-1 writes one byte per character, so for this text the character counts used for
        // the offsets and for the stream /Length equal byte counts.
        Files.write(file.toPath(), pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** IPrintManager.print: the job is created and the print dialog started for it. */
    public Bundle print(String name, IPrintDocumentAdapter adapter, PrintAttributes attributes, String packageName, int appId, int userId) throws IOException {
        // Each call gets a new job id. The job starts in STATE_CREATED and changes state only when
        // an adapter callback ends it.
        PrintJobInfo job = new PrintJobInfo();
        job.setId(new PrintJobId());
        job.setLabel(name);
        job.setAppId(appId);
        job.setAttributes(attributes);
        job.setCreationTime(System.currentTimeMillis());
        job.setState(PrintJobInfo.STATE_CREATED);
        jobs.put(job.getId(), job);
        // The dialog intent carries the job id in a printjob URI, for example printjob:<flattened
        // id>.
        Intent dialog = new Intent(PrintManager.ACTION_PRINT_DIALOG).setData(Uri.fromParts("printjob", job.getId().flattenToString(), null));
        Bundle result = new Bundle();
        result.putParcelable(PrintManager.EXTRA_PRINT_JOB, job);
        // Android requires a mutability flag on PendingIntents. The caller receives the intent
        // sender in the result bundle, next to the job.
        result.putParcelable(PrintManager.EXTRA_PRINT_DIALOG_INTENT, PendingIntent.getActivity(app, 0, dialog, PendingIntent.FLAG_IMMUTABLE).getIntentSender());
        // The adapter writes the document into this temporary file; onWriteFinished reports its
        // length and checks its header.
        File document = File.createTempFile("print-job", ".pdf");
        try {
            adapter.start();
            // The old attributes are empty and the new ones are the caller's, as for a first
            // layout. The callbacks may run after print has returned, and they set the job's state
            // when they do.
            adapter.layout(new PrintAttributes.Builder().build(), attributes, new ILayoutResultCallback.Stub() {
                @Override public void onLayoutStarted(ICancellationSignal cancellation, int sequence) {}
                @Override public void onLayoutFinished(PrintDocumentInfo info, boolean changed, int sequence) throws android.os.RemoteException {
                    try {
                        // Asks for all pages, written into the temporary file opened read-write,
                        // with the callback that completes the job; sequence 0 matches the
                        // layout's.
                        adapter.write(new PageRange[]{PageRange.ALL_PAGES}, ParcelFileDescriptor.open(document, ParcelFileDescriptor.MODE_READ_WRITE), written(job, document, adapter), 0);
                    } catch (IOException e) {
                        // If the file cannot be opened there is no document, so the job is
                        // cancelled as it would be after a failed layout.
                        layoutEnded(job, adapter, e.getMessage());
                    }
                }
                @Override public void onLayoutFailed(CharSequence error, int sequence) { layoutEnded(job, adapter, error); }
                @Override public void onLayoutCanceled(int sequence) { layoutEnded(job, adapter, "cancelled"); }
            }, new Bundle(), 0);
        } catch (android.os.RemoteException e) {
            // A RemoteException from start or layout leaves print as an unchecked exception; by
            // then the job is already recorded as created.
            throw new IllegalStateException(e);
        }
        // May return before any callback has settled the job.
        return result;
    }

    private IWriteResultCallback written(PrintJobInfo job, File document, IPrintDocumentAdapter adapter) {
        return new IWriteResultCallback.Stub() {
            @Override public void onWriteStarted(ICancellationSignal cancellation, int sequence) {}
            @Override public void onWriteFinished(PageRange[] pages, int sequence) {
                // Reports the label and the size in bytes; " of PDF" is added only when the file
                // begins with %PDF-.
                System.out.println("print service stand-in: printed \"" + job.getLabel() + "\", " + document.length() + " bytes" + (startsWithPdf(document) ? " of PDF" : ""));
                // This is the only path that reaches STATE_COMPLETED.
                end(job, PrintJobInfo.STATE_COMPLETED, adapter);
            }
            @Override public void onWriteFailed(CharSequence error, int sequence) { layoutEnded(job, adapter, error); }
            @Override public void onWriteCanceled(int sequence) { layoutEnded(job, adapter, "cancelled"); }
        };
    }

    /** The document could not be laid out or written: nothing to print, the dialog's user cancels. */
    private void layoutEnded(PrintJobInfo job, IPrintDocumentAdapter adapter, CharSequence error) {
        // Shared by layout failure, write failure and both cancellations; error is the reason
        // given, or "cancelled".
        System.out.println("print service stand-in: nothing to print for \"" + job.getLabel() + "\" (" + error + ")");
        end(job, PrintJobInfo.STATE_CANCELED, adapter);
    }

    private void end(PrintJobInfo job, int state, IPrintDocumentAdapter adapter) {
        // The state is set before finish, so the job already reads as ended while the adapter
        // finishes.
        job.setState(state);
        try {
            adapter.finish();
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean startsWithPdf(File document) {
        try {
            // Reads the whole file; a file that cannot be read counts as not PDF.
            return new String(Files.readAllBytes(document.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-");
        } catch (IOException e) {
            return false;
        }
    }

    /** IPrintManager.getPrintJobInfo: the job as it stands now. */
    public PrintJobInfo getPrintJobInfo(PrintJobId id, int appId, int userId) {
        PrintJobInfo job = jobs.get(id);
        // Returns a copy, so callers cannot change the stored job; an unknown id gives null.
        return job == null ? null : new PrintJobInfo(job);
    }
}
