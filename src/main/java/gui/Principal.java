package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Principal Janela do jogo: tabuleiro, escolha dos times, vez e histórico
 *
 */
public class Principal extends JFrame {

    // Os times na ordem dos números de Painel.Inicio (1, 2, 3) e a cor das suas peças
    private static final String[] TIMES = {"avai", "figayra", "saopaulo"};
    private static final Color[] CORES = {new Color(30, 90, 220), new Color(20, 160, 60), new Color(210, 30, 30)};

    Painel painel;
    JComboBox<String> time1, time2;     // escolha do time do jogador 1 (baixo) e do jogador 2 (cima)
    JButton iniciar;
    JLabel jogador1, jogador2;          // imagem grande de cada time
    JLabel vez1, vez2;                  // jabulani ao lado do jogador da vez
    JTextPane historico;
    private boolean iniciado = false;   // nenhum clique no tabuleiro antes do primeiro jogo

    /**
     * Construtor
     */
    public Principal() {
        super("Damas");
        painel = new Painel(this);
        // O mesmo fundo que Inicio põe, para que o tabuleiro desenhado logo depois não seja apagado
        painel.setBackground(Color.LIGHT_GRAY);
        painel.setPreferredSize(new Dimension(400, 400));
        painel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (iniciado) {
                    painel.mover(e.getX() / 50, e.getY() / 50);   // coluna, linha
                }
            }
        });
        JPanel esquerda = new JPanel(new BorderLayout());
        esquerda.add(painel, BorderLayout.NORTH);

        time1 = new JComboBox<String>(TIMES);
        time2 = new JComboBox<String>(TIMES);
        time2.setSelectedIndex(2);
        jogador1 = new JLabel("Jogador 1");
        jogador2 = new JLabel("Jogador 2");
        vez1 = new JLabel();
        vez2 = new JLabel();
        vez1.setPreferredSize(new Dimension(30, 30));
        vez2.setPreferredSize(new Dimension(30, 30));
        jogador1.setPreferredSize(new Dimension(180, 100));
        jogador2.setPreferredSize(new Dimension(180, 100));
        iniciar = new JButton("Iniciar");
        iniciar.addActionListener(e -> iniciarJogo());
        historico = new JTextPane();
        historico.setEditable(false);

        JPanel cima = new JPanel();
        cima.add(vez2);
        cima.add(jogador2);
        cima.add(time2);
        JPanel linha1 = new JPanel();
        linha1.add(vez1);
        linha1.add(jogador1);
        linha1.add(time1);
        JPanel baixo = new JPanel(new BorderLayout());
        baixo.add(linha1, BorderLayout.CENTER);
        baixo.add(iniciar, BorderLayout.SOUTH);
        JPanel direita = new JPanel(new BorderLayout());
        direita.setPreferredSize(new Dimension(360, 400));
        direita.add(cima, BorderLayout.NORTH);
        direita.add(new JScrollPane(historico), BorderLayout.CENTER);
        direita.add(baixo, BorderLayout.SOUTH);

        add(esquerda, BorderLayout.WEST);
        add(direita, BorderLayout.CENTER);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setResizable(false);
        pack();
    }

    /**
     * Começa um jogo com os times escolhidos
     */
    void iniciarJogo() {
        painel.time1 = time1.getSelectedIndex() + 1;
        painel.time2 = time2.getSelectedIndex() + 1;
        painel.Inicio(painel.time1, painel.time2);
        painel.desenhar();
        painel.preencherPecas();
        jogador1.setIcon(painel.a);
        jogador2.setIcon(painel.b);
        iniciado = true;
        painel.setJogador();
    }

    /**
     * Mostra o jabulani ao lado do jogador da vez (true: jogador 1)
     */
    public void jogador(boolean vez) {
        vez1.setIcon(vez ? painel.jabulani : null);
        vez2.setIcon(vez ? null : painel.jabulani);
    }

    /**
     * Acrescenta a jogada ao histórico, na cor do time do jogador (cor 1 ou 2)
     */
    public void setHistorico(String hist, int cor) {
        SimpleAttributeSet estilo = new SimpleAttributeSet();
        StyleConstants.setForeground(estilo, CORES[(cor == 1 ? painel.time1 : painel.time2) - 1]);
        StyledDocument doc = historico.getStyledDocument();
        try {
            doc.insertString(doc.getLength(), hist + "\n", estilo);
        } catch (BadLocationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Fim de jogo: o botão Iniciar fica bloqueado
     */
    public void bloquearBotao() {
        iniciar.setEnabled(false);
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new Principal().setVisible(true));
    }
}
