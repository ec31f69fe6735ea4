/*
 * Renders a ripple distortion on a libGDX grid mesh. createMesh sizes the grid from the screen and
 * fixes each vertex's clip position and base texture coordinate. render advances a two-buffer wave
 * height field in fixed 0.033 s steps, blends the last two states by the leftover time and shifts
 * each texture coordinate by the local height gradient. disturb presses a dip into the field.
 * createMesh with gridCount above 1 must run before render or disturb, as only it allocates the
 * height arrays.
 */
package com.quanotra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.math.Vector3;

public final class RippleMesh {
    private float cellSizeX = 0.027777778f;
    private float cellSizeY = 0.016666668f;
    private float[][] current;
    private final float damping = 0.86f;
    private short gridColumns = 36;
    private short gridRows = 60;
    private final float minHeight = -60.0f;
    private float[][] previous;
    private float scaleX;
    private float scaleY;
    private final int stepCount = 2;
    private final float stepTime = 0.033f;
    private float timeAccumulator;
    private float[][] blended;
    private float[] vertices;

    /**
     * Maps a possibly fractional column to texture u: columns 0..gridColumns span 0..1, scaled
     * about 0.5 by scaleX, so scaleX 0.6 gives 0.2..0.8.
     */
    private float gridToClipX(float gridX) {
        return (((this.cellSizeX * gridX) - 0.5f) * this.scaleX) + 0.5f;
    }

    /**
     * Maps column 0..gridColumns to clip x -1..1; indexToClipY runs row 0 at +1 down to -1.
     */
    private float indexToClipX(int gridIndex) {
        return ((2.0f * gridIndex) * this.cellSizeX) - 1.0f;
    }

    /**
     * Works out to min(1, w*cy / (h*cx)), and fitScaleY to min(1, h*cx / (w*cy)). One axis keeps
     * the full texture and the other is cropped to the screen's aspect; 480 by 800 with equal
     * cells gives 0.6 and 1.
     */
    private float fitScaleX(float screenWidth, float screenHeight, float cellSizeX, float cellSizeY) {
        float scaleX = screenWidth / cellSizeX;
        float scaleY = screenHeight / cellSizeY;
        if (scaleX > scaleY) {
            scaleY = scaleX * cellSizeX;
        } else {
            scaleY *= cellSizeX;
        }
        return screenWidth / scaleY;
    }

    private float gridToClipY(float gridY) {
        return (((this.cellSizeY * gridY) - 0.5f) * this.scaleY) + 0.5f;
    }

    private float indexToClipY(int gridIndex) {
        return 1.0f - ((2.0f * gridIndex) * this.cellSizeY);
    }

    private float fitScaleY(float screenWidth, float screenHeight, float cellSizeX, float cellSizeY) {
        float scaleX = screenWidth / cellSizeX;
        float scaleY = screenHeight / cellSizeY;
        if (scaleX > scaleY) {
            scaleX *= cellSizeY;
        } else {
            scaleX = cellSizeY * scaleY;
        }
        return screenHeight / scaleX;
    }

    // Propagates the wave height field by one step and damps it.
    private void step() {
        for (int y = 0; y < this.gridRows + 1; y++) {
            for (int x = 0; x < this.gridColumns + 1; x++) {
                if (x > 0 && x < this.gridColumns && y > 0 && y < this.gridRows) {
                    // Two-buffer wave update: half the sum of the four current neighbours minus
                    // the older value, overwriting the older buffer, capped at 10 from above only.
                    // Edge cells skip it.
                    this.previous[x][y] = (((this.current[x - 1][y] + this.current[x + 1][y]) + this.current[x][y + 1]) + this.current[x][y - 1]) / 2.0f - this.previous[x][y];
                    if (this.previous[x][y] > 10.0f) {
                        this.previous[x][y] = 10.0f;
                    }
                }
                // Edge cells get only this 0.86 decay per step.
                this.previous[x][y] *= this.damping;
            }
        }
    }

    /**
     * Weights current, the newest state after render's swap, by alpha and the prior state by the
     * rest. The last row and column are never written and stay at their initial zeros.
     */
    private void blend(float alpha) {
        for (int y = 0; y < this.gridRows; y++) {
            for (int x = 0; x < this.gridColumns; x++) {
                this.blended[x][y] = (this.current[x][y] * alpha) + ((1.0f - alpha) * this.previous[x][y]);
            }
        }
    }

    private void buildVertices(Mesh mesh) {
        int offset = 0;
        for (int y = 0; y <= this.gridRows; y++) {
            for (int x = 0; x <= this.gridColumns; x++) {
                this.vertices[offset++] = indexToClipX(x);
                this.vertices[offset++] = indexToClipY(y);
                this.vertices[offset++] = gridToClipX(x);
                this.vertices[offset++] = gridToClipY(y);
            }
        }
        mesh.setVertices(this.vertices);
    }

    private void buildIndices(Mesh mesh, short[] indices) {
        int index = 0;

        for (int row = 0; row < this.gridRows; row++) {
            for (int col = 0; col < this.gridColumns; col++) {
                // Top-left vertex of the cell; adding gridColumns + 1 gives the one below. With 36
                // columns, cell 0 gives triangles 38,37,0 and 0,1,38. Indices are shorts, so the
                // vertex count must fit that range.
                int base = (this.gridColumns + 1) * row + col;

                indices[index++] = (short) (base + (this.gridColumns + 1) + 1);
                indices[index++] = (short) ((this.gridColumns + 1) + base);
                indices[index++] = (short) base;
                indices[index++] = (short) base;
                indices[index++] = (short) (base + 1);
                indices[index++] = (short) (base + (this.gridColumns + 1) + 1);
            }
        }

        mesh.setIndices(indices);
    }

    private void updateVertices(Mesh mesh, float[][] grid, float gridX, float gridY) {
        int vertexIndex = 0;

        for (int y = 0; y <= this.gridRows; y++) {
            for (int x = 0; x <= this.gridColumns; x++) {
                float xGradient = 0.0f;
                float yGradient = 0.0f;

                // Gradients are neighbour differences in grid units, taken for interior vertices
                // only. Only the texture slots are rewritten, with panX subtracted and panY added.
                if (x > 0 && x < this.gridColumns && y > 0 && y < this.gridRows) {
                    xGradient = grid[x - 1][y] - grid[x + 1][y];
                    yGradient = grid[x][y - 1] - grid[x][y + 1];
                }

                this.vertices[vertexIndex + 2] = gridToClipX(x + xGradient) - gridX;
                this.vertices[vertexIndex + 3] = gridToClipY(y + yGradient) + gridY;

                vertexIndex += 4;
            }
        }

        mesh.setVertices(this.vertices);
    }

    public Mesh createMesh(float cellSizeX, float cellSizeY, int gridCount) {
        float height = 320.0f;
        float width = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();

        // Small screens use a fixed 320 by 480 (portrait or square) or 480 by 320 (landscape);
        // otherwise the real screen size is used.
        if (width < 320.0f || screenHeight < 320.0f) {
            if (Gdx.graphics.getWidth() <= Gdx.graphics.getHeight()) {
                width = 320.0f;
            } else {
                width = 480.0f;
            }
            if (Gdx.graphics.getHeight() >= Gdx.graphics.getWidth()) {
                height = 480.0f;
            }
        } else {
            height = screenHeight;
        }

        this.scaleX = fitScaleX(width, height, cellSizeX, cellSizeY);
        this.scaleY = fitScaleY(width, height, cellSizeX, cellSizeY);

        // The longer side gets gridCount cells and the other a truncated share, so 480 by 800 with
        // 60 gives 36 columns and 60 rows.
        if (gridCount > 1) {
            this.gridColumns = (short) ((width * gridCount) / Math.max(width, height));
            this.gridRows = (short) ((height * gridCount) / Math.max(width, height));
            this.current = new float[this.gridColumns + 1][this.gridRows + 1];
            this.previous = new float[this.gridColumns + 1][this.gridRows + 1];
            this.blended = new float[this.gridColumns + 1][this.gridRows + 1];
        } else {
            this.gridColumns = 1;
            this.gridRows = 1;
        }

        this.cellSizeX = 1.0f / this.gridColumns;
        this.cellSizeY = 1.0f / this.gridRows;
        this.vertices = new float[((this.gridColumns + 1) * (this.gridRows + 1)) * 4];

        short[] indices = new short[((this.gridColumns * this.gridRows) * 6)];
        Mesh mesh = new Mesh(true, this.vertices.length, indices.length, new VertexAttribute(1, 2, "a_position"), VertexAttribute.TexCoords(0));

        buildVertices(mesh);
        buildIndices(mesh, indices);

        return mesh;
    }

    public void render(Mesh mesh, boolean shouldStep, float panX, float panY) {
        if (shouldStep) {
            this.timeAccumulator += Gdx.graphics.getDeltaTime();

            float[][] temp;
            // The test is strict, so exactly 0.033 s does not step. Each step writes previous,
            // then the swap makes it current. For example, 0.05 s from zero gives one step and a
            // leftover of 0.017 s, so alpha is about 0.52.
            while (this.timeAccumulator > this.stepTime) {
                step();
                temp = this.previous;
                this.previous = this.current;
                this.current = temp;
                this.timeAccumulator -= this.stepTime;
            }

            blend(this.timeAccumulator / this.stepTime);
            updateVertices(mesh, this.blended, panX, panY);
        } else {
            updateVertices(mesh, this.blended, panX, panY);
        }
    }

    public void disturb(Vector3 pos) {
        // pos is in grid units, x column and y row, truncated to int. The 5 by 5 window around it
        // is clipped to indices 0..gridRows-1 and 0..gridColumns-1.
        for (int y = Math.max(0, ((int) pos.y) - 2); y < Math.min(this.gridRows, ((int) pos.y) + 3); y++) {
            for (int x = Math.max(0, ((int) pos.x) - 2); x < Math.min(this.gridColumns, ((int) pos.x) + 3); x++) {
                // Adds -60 * max(0, cos(d * pi / 4)), where d is the distance to pos including
                // pos.z against 0. This gives -60 at d 0, about -42.4 at d 1 and nothing from d 2
                // on.
                this.previous[x][y] += Math.max(0.0f, ((float) Math.cos(((Math.sqrt(pos.dst2(x, y, 0.0f)) * Math.PI) / 2.0d) / 2.0d))) * -60.0f;

                if (this.previous[x][y] < this.minHeight) {
                    this.previous[x][y] = this.minHeight;
                } else if (this.previous[x][y] > 60.0f) {
                    this.previous[x][y] = 60.0f;
                }
            }
        }
    }
}
