/*
 * Draws an 8 by 8 checkers board of 50-pixel squares straight onto the panel's graphics context,
 * keeps the board of Pecas indexed [row][column], and turns clicks into moves. Inicio must run
 * first: it loads each side's images for the chosen teams, places the pieces, and hands the board
 * array to a new Logica. Each click goes to mover. A first click selects a piece of the player
 * whose turn it is. A click on an empty square asks Logica to validate the move, then applies it
 * here, logs it and passes the turn. After that click, the winner check, the capture highlights
 * and the turn update in Principal run.
 */
package gui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Painel Contem o tabuleiro do jogo
 *
 */
public class Painel extends JPanel {

    /**
     * Row and column of the selected piece, in that order; Inicio sets both to -1 before anything
     * is selected.
     */
    private int selX, selY;             // Referencia para a peça selecionada
    /**
     * Toggled square by square in desenhar; one full board makes an even number of toggles, so
     * every call draws the same pattern.
     */
    private boolean preenchido;         // Para desenhar o tabuleiro
    /**
     * Indexed [row][column]; null marks an empty square, isCor true marks player 1's pieces and
     * false player 2's.
     */
    private Pecas[][] tabuleiro;        // Tabuleiro lógico do jogo
    private ImageIcon vermelha;         // Imagem para a pça vermelha não-selecioada
    public ImageIcon amarela;          // Imagem para a pça amarela não-selecionada
    private ImageIcon Damarela,         //Imagem para a peça amarela dama não-selecionada
            Dvermelha,                  //Imagem para a peça vermelha dama não-selecionada
            SDamarela,                  //Imagem para a peça amarela dama selecionada
            SDvermelha,                 //Imagem para a peça vermelha dama selecionada
            Svermelha,                  // Imagem para a pça vermelha selecioada
            Samarela;                   // Imagem para a pça amarela selecionada
    private boolean selec = false;      // Para saber se há uma peça selecionada ou não
    private Logica logicaJogo;          // referencia para o objeto responsável pela lógica
    private boolean jogadorDaVez;       // se true, é a vez do jogador 1, senão do jogador 2
    /**
     * Loaded in Inicio: grande1 with the bottom side's team, grande2 with the top side's team,
     * jabulani on every call.
     */
    public ImageIcon grande1, grande2, jabulani;
    private Principal pri;

    public int time1, time2;
    
    /**
     * Construtor
     */
    public Painel(Principal pa) {
        // Only stores the window; Inicio must run before any drawing or click, since it creates
        // the board, the images and the Logica.
        pri = pa;
    }

    /**
     * Desenha o tabuleiro
     */
    public void desenhar() {
        // Obtém o contexto gráfico
        Graphics g = getGraphics();

        // i steps along x (columns) and j along y (rows), 50 pixels per square.
        for (int i = 0; i < 400; i += 50) {
            for (int j = 0; j < 400; j += 50) {
                if (!preenchido) {
                    g.drawRect(i, j, 50, 50);
                } else {
                    // Fills with whatever colour the graphics context currently holds.
                    g.fillRect(i, j, 50, 50);
                }
                preenchido = !preenchido;
            }
            // The extra toggle after each column shifts the next column by one square, so a square
            // is filled when column plus row is odd: (0,0) is outlined and (1,0) filled. Each
            // column makes 9 toggles, 72 per board, so preenchido ends as it started.
            preenchido = !preenchido;
        }

    }

    /**
     *Responsável por preencher as peças no painel
     */
    public void preencherPecas() {
        Graphics g = getGraphics();
        for (int lin = 0; lin < 8; lin++) {
            for (int col = 0; col < 8; col++) {
                if (tabuleiro[lin][col] != null) {
                    // Kings are drawn at the top of the square, plain pieces 10 pixels lower; both
                    // sit 10 pixels in from the left edge.
                    if (tabuleiro[lin][col].isCor() == false && tabuleiro[lin][col].getDama()) {
                        g.drawImage(Dvermelha.getImage(), 50 * col + 10, 50 * lin, this);
                    } else if (tabuleiro[lin][col].isCor() == false) {
                        g.drawImage(vermelha.getImage(), 50 * col + 10, 50 * lin + 10, this);
                    } else if (tabuleiro[lin][col].isCor() && tabuleiro[lin][col].getDama()) {
                        g.drawImage(Damarela.getImage(), 50 * col + 10, 50 * lin, this);
                    } else if (tabuleiro[lin][col].isCor()) {
                        g.drawImage(amarela.getImage(), 50 * col + 10, 50 * lin + 10, this);
                    }

                }
            }

        }
    }

    /**
     * Move a peça de acordo com o click
     */
    public void mover(int y, int x) {
        // Arguments come as (column, row): y is the column and x the row, so the board is read as
        // tabuleiro[x][y] and pixels as (y*50, x*50).
        Graphics g = getGraphics();
        // First click: only a piece of the player on turn is selected; empty squares and opponent
        // pieces are ignored.
        if (selec == false) {
            if (tabuleiro[x][y] != null) {
                if (tabuleiro[x][y].isCor() == jogadorDaVez) {
                    if (jogadorDaVez == true) {
                        
                            if (tabuleiro[x][y].getDama() == true) {
                                // Filling the square first covers the plain image before the
                                // selected image is drawn over it.
                                g.fillRect(y * 50, x * 50, 50, 50);
                                g.drawImage(SDamarela.getImage(), 50 * y + 10, 50 * x, this);

                            } else {
                                g.fillRect(y * 50, x * 50, 50, 50);
                                g.drawImage(Samarela.getImage(), 50 * y + 10, 50 * x + 10, this);
                            }
                        
                    } else {
                        if (tabuleiro[x][y].getDama() == true) {
                            g.fillRect(y * 50, x * 50, 50, 50);
                            g.drawImage(SDvermelha.getImage(), 50 * y + 10, 50 * x, this);

                        } else {
                            g.fillRect(y * 50, x * 50, 50, 50);
                            g.drawImage(Svermelha.getImage(), 50 * y + 10, 50 * x + 10, this);
                        }
                        
                    }

                    selec = true;
                    selX = x;
                    selY = y;
                }
            }

        } else if (tabuleiro[x][y] != null) {
            if (tabuleiro[x][y].isCor() == jogadorDaVez) {
                // Redraws the whole board and all pieces to wipe the previous highlight before the
                // new piece is highlighted.
                desenhar();
                preencherPecas();
                if (jogadorDaVez == true) {
                    if (tabuleiro[x][y].getDama() == true) {
                        g.fillRect(y * 50, x * 50, 50, 50);
                        g.drawImage(SDamarela.getImage(), 50 * y + 10, 50 * x, this);

                    } else {
                        g.fillRect(y * 50, x * 50, 50, 50);
                        g.drawImage(Samarela.getImage(), 50 * y + 10, 50 * x + 10, this);
                    }
                } else {
                    if (tabuleiro[x][y].getDama() == true) {
                        g.fillRect(y * 50, x * 50, 50, 50);
                        g.drawImage(SDvermelha.getImage(), 50 * y + 10, 50 * x, this);

                    } else {
                        g.fillRect(y * 50, x * 50, 50, 50);
                        g.drawImage(Svermelha.getImage(), 50 * y + 10, 50 * x + 10, this);
                    }
                }
                selec = true;
                selX = x;
                selY = y;

            }
        } else {
            // An empty square is a move target: Logica validates the move from the selected
            // square. Only a result of 0 moves the piece in this array. Any other result keeps the
            // selection.
            if (logicaJogo.mover(selX, selY, x, y) == 0) {
                tabuleiro[x][y] = tabuleiro[selX][selY];
                tabuleiro[selX][selY] = null;
                selec = false;
                // Called before the turn flips, so the entry names the player who actually moved.
                historico(x, y);
                jogadorDaVez = !jogadorDaVez;
                desenhar();
                preencherPecas();
                selec = false;

            }

            // These run after every click on an empty square with a piece selected, whether or not
            // Logica accepted the move.
            testaVencedor();
            destino();
            origem();
            setJogador();
        }

    }

    /**
     *Responsável por produzir o destque dos destinos (trabalho em conjunto com a lógica)
     */
    public void destino() {
        // deseDest gives digit pairs, row then column, one pair per square. A length above 1 means
        // at least one pair, so the capture warning is shown before the squares are outlined.
        String desenhardes = logicaJogo.deseDest();
        if (desenhardes.length() > 1) {
            JOptionPane.showMessageDialog(null, "Você deve comer a peça do adversário", "Atenção", JOptionPane.WARNING_MESSAGE);
            Graphics g = getGraphics();
            int q = 0, p = 0;
            for (int k = 0; k < desenhardes.length(); k += 2) {
                // Each coordinate is a single digit character. For example, pair "25" gives row 2
                // and column 5, and a 40 by 40 outline at x=255, y=105, 5 pixels inside that
                // square.
                p = Integer.parseInt(desenhardes.substring(k, k + 1));
                q = Integer.parseInt(desenhardes.substring(k + 1, k + 2));
                g.setColor(Color.yellow); //seta a cor amarela
                g.drawRoundRect((q * 50) + 5, (p * 50) + 5, 40, 40, 5, 5);
            }
        }
    }

    /**
     *Responsável por produzir o destque das origens (trabalho em conjunto com a lógica)
     */

    public void origem() {
        // Same digit-pair format as deseDest, outlining the squares pieces may move from, without
        // a dialog.
        String desenharori = logicaJogo.deseOrig();
        if (desenharori.length() > 1) {

            Graphics g = getGraphics();
            int q = 0, p = 0;
            for (int k = 0; k < desenharori.length(); k += 2) {
                p = Integer.parseInt(desenharori.substring(k, k + 1));
                q = Integer.parseInt(desenharori.substring(k + 1, k + 2));
                g.setColor(Color.yellow); //seta a cor
                g.drawRoundRect((q * 50) + 5, (p * 50) + 5, 40, 40, 5, 5);
            }
        }
    }

    /**
     * Responsável por fazer a troca dos turnos dos jogadores
     */
    public void setJogador() {
        pri.jogador(jogadorDaVez);
    }
    
    /**
     * Retorna a vez dos jogadores
     */
    public boolean getJogador(){
        return jogadorDaVez;
    }
    
    /**
     * Responsável por exibir o vencedor do jogo
     */
    
    public void testaVencedor() {
        // Both counts are taken before terminarJogo clears the board, so the second check still
        // uses them.
        int pecas1 = 0, pecas2 = 0;
        // pecas1 counts isCor true pieces (player 1), pecas2 the rest (player 2).
        for (int lin = 0; lin < 8; lin++) {
            for (int col = 0; col < 8; col++) {
                if (tabuleiro[lin][col] != null) {
                    if (tabuleiro[lin][col].isCor()) {
                        pecas1++;
                    } else {
                        pecas2++;
                    }
                }

            }
        }
        // No player 1 pieces left means player 2 won.
        if (pecas1 == 0) {
            terminarJogo();
            // With the board emptied, Principal blocks a button and the board is redrawn without
            // pieces.
            pri.bloquearBotao();
            desenhar();
            JOptionPane.showMessageDialog(null, "        Jogador 2 venceu!", "Parabéns", JOptionPane.WARNING_MESSAGE);
        }
        if (pecas2 == 0) {
            terminarJogo();
            pri.bloquearBotao();
            desenhar();
            JOptionPane.showMessageDialog(null, "        Jogador 1 venceu!", "Parabéns", JOptionPane.WARNING_MESSAGE);
        }
    }
    /**
     * Envia ao histórico a linha e coluna de origem e destino da jogada
     */
    public void historico(int x, int y) {
        int cor;
        String hist;
        // jogadorDaVez still names the mover here; cor 1 or 2 tells setHistorico which player it
        // was.
        if (jogadorDaVez == true) {
            hist = "Jogador 1 moveu: linha " + selX + " coluna " + selY + " \n                  para: linha " + x + " coluna " + y + "\n-------------------------------";
            cor = 1;
        } else {
            hist = "Jogador 2 moveu: linha " + selX + " coluna " + selY + " \n                  para: linha " + x + " coluna " + y + "\n-------------------------------";
            cor = 2;
        }
        pri.setHistorico(hist, cor);
    }
    /**
     * Setamos as imagens iniciais do jogo
     */
    public void Inicio(int baixo, int cima) {
        // baixo picks images for the isCor true pieces in rows 5 to 7, cima for the isCor false
        // pieces in rows 0 to 2. Values 1 to 3 select a team; any other value loads no images for
        // that side.
        switch (baixo) {
            case 1:
                amarela = new ImageIcon(getClass().getResource("/imagens/avai.PNG"));
                Samarela = new ImageIcon(getClass().getResource("/imagens/avai_selec.PNG"));
                Damarela = new ImageIcon(getClass().getResource("/imagens/avai_dama.PNG"));
                SDamarela = new ImageIcon(getClass().getResource("/imagens/avai_dama_selec.PNG"));
                grande1 = new ImageIcon(getClass().getResource("/imagens/avai_grande.png"));
                break;
            case 2:
                amarela = new ImageIcon(getClass().getResource("/imagens/figayra.PNG"));
                Samarela = new ImageIcon(getClass().getResource("/imagens/figayra_selec.PNG"));
                Damarela = new ImageIcon(getClass().getResource("/imagens/figayra_dama.PNG"));
                SDamarela = new ImageIcon(getClass().getResource("/imagens/figayra_dama_selec.PNG"));
                grande1 = new ImageIcon(getClass().getResource("/imagens/figayra_grande.png"));
                break;
            case 3:
                amarela = new ImageIcon(getClass().getResource("/imagens/saopaulo.PNG"));
                Samarela = new ImageIcon(getClass().getResource("/imagens/saopaulo_selec.PNG"));
                Damarela = new ImageIcon(getClass().getResource("/imagens/saopaulo_dama.PNG"));
                SDamarela = new ImageIcon(getClass().getResource("/imagens/saopaulo_dama_selec.PNG"));
                grande1 = new ImageIcon(getClass().getResource("/imagens/saopaulo_grande.png"));
                break;
        }
        switch (cima) {
            case 1:
                vermelha = new ImageIcon(getClass().getResource("/imagens/avai.PNG"));
                Svermelha = new ImageIcon(getClass().getResource("/imagens/avai_selec.PNG"));
                Dvermelha = new ImageIcon(getClass().getResource("/imagens/avai_dama.PNG"));
                SDvermelha = new ImageIcon(getClass().getResource("/imagens/avai_dama_selec.PNG"));
                grande2 = new ImageIcon(getClass().getResource("/imagens/avai_grande.png"));
                
                break;
            case 2:
                vermelha = new ImageIcon(getClass().getResource("/imagens/figayra.PNG"));
                Svermelha = new ImageIcon(getClass().getResource("/imagens/figayra_selec.PNG"));
                Dvermelha = new ImageIcon(getClass().getResource("/imagens/figayra_dama.PNG"));
                SDvermelha = new ImageIcon(getClass().getResource("/imagens/figayra_dama_selec.PNG"));
                grande2 = new ImageIcon(getClass().getResource("/imagens/figayra_grande.png"));
                break;
            case 3:
                vermelha = new ImageIcon(getClass().getResource("/imagens/saopaulo.PNG"));
                Svermelha = new ImageIcon(getClass().getResource("/imagens/saopaulo_selec.PNG"));
                Dvermelha = new ImageIcon(getClass().getResource("/imagens/saopaulo_dama.PNG"));
                SDvermelha = new ImageIcon(getClass().getResource("/imagens/saopaulo_dama_selec.PNG"));
                grande2 = new ImageIcon(getClass().getResource("/imagens/saopaulo_grande.png"));
                break;
        }
        
        jabulani = new ImageIcon(getClass().getResource("/imagens/jabulani.PNG"));

        // Seta a cor de fundo para cinza claro
        this.setBackground(Color.LIGHT_GRAY);

        // Inicializando o tabuleiro
        preenchido = false;
        // A new array on each call, so calling Inicio again starts a fresh board and a fresh
        // Logica.
        tabuleiro = new Pecas[8][8];
        selX = -1;                  // inicialmente não há peça selecionada
        selY = -1;
        // Posiciona as peças nas casas escuras, deixando livres as linhas 3 e 4;
        // as peças das linhas abaixo da 4 recebem a cor true (amarelas).

        for (int lin = 0; lin < 8; lin++) {
            // Rows 5, 6 and 7 get cor true.
            boolean cor = lin > 4;
            for (int col = 0; col < 8; col++) {
                // Rows 3 and 4 stay empty. Elsewhere a piece goes where row plus column is odd,
                // the filled squares of desenhar: 4 per row, 12 per side.
                if (lin == 3 || lin == 4) {
                } else if ((lin % 2 == 0 && col % 2 == 1)
                        || (lin % 2 == 1 && col % 2 == 0)) {
                    tabuleiro[lin][col] = new Pecas(cor, false);
                }
            }
        }
        // Player 1, the isCor true side, moves first.
        jogadorDaVez = true;

        // Logica receives this array; after it accepts a move, mover moves the piece in this array
        // itself.
        logicaJogo = new Logica(
                tabuleiro);
    }
    
    /**
     * Método setta um tabuleiro vazio
     */
    public void terminarJogo() {

        // Only empties the squares; the array object stays, so pieces return only through a new
        // Inicio.
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                tabuleiro[i][j] = null;
            }
        }
        
    }
}
