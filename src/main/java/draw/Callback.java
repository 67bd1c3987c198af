package draw;

// Makes short quick functionality easy.
interface Callback {
    /**
     * Takes no arguments; CButton calls it on each button action.
     */
    public void call();
}
