package app.encoding;

/**
 * Mutable holder filled through setters, none of which validate their argument. Only the matrix
 * has a getter here, and it returns null until setMatrix is called.
 */
public final class EncodingState {

    private int codeWords;

    private int layers;

    private bits.ModuleMatrix matrix;

    private int size;

    private boolean compact;

    /**
     * @return the matrix
     */
    public final bits.ModuleMatrix getMatrix() {
        return this.matrix;
    }

    /**
     * @param _codewords the codeWords to set
     */
    public final void setCodeWords(int _codewords) {
        this.codeWords = _codewords;
    }

    /**
     * @param _compact the compact to set
     */
    public final void setCompact(boolean _compact) {
        this.compact = _compact;
    }

    /**
     * @param _layers the layers to set
     */
    public final void setLayers(int _layers) {
        this.layers = _layers;
    }

    /**
     * @param _matrix the matrix to set
     */
    public final void setMatrix(bits.ModuleMatrix _matrix) {
        this.matrix = _matrix;
    }

    /**
     * @param _size the size to set
     */
    public final void setSize(int _size) {
        this.size = _size;
    }
}
